/*
 * Row of the country table; the name is its only column.
 */
package com.bradador.safeview.data.database

data class CountryDbo(
  val name: String
) {
  override fun toString(): String = """
  |CountryDbo [
  |  name: $name
  |]
  """.trimMargin()
}
