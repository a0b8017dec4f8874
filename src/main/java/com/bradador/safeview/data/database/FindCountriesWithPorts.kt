/*
 * One row per country and port pair, so a country with several ports repeats across rows.
 */
package com.bradador.safeview.data.database

data class FindCountriesWithPorts(
  val country_name: String,
  val portKey: String,
  val portName: String
) {
  override fun toString(): String = """
  |FindCountriesWithPorts [
  |  country_name: $country_name
  |  portKey: $portKey
  |  portName: $portName
  |]
  """.trimMargin()
}
