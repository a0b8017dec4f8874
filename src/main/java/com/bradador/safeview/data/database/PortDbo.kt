/*
 * Port row identified by key, holding a name, country and city codes, and a port-of-requisition
 * flag. country_key holds the country name that CountriesQueriesImpl joins on. No column is
 * nullable.
 */
package com.bradador.safeview.data.database

data class PortDbo(
  val key: String,
  val name: String,
  val country_code: String,
  val city_code: String,
  val is_port_of_requisition: Boolean,
  val country_key: String
) {
  override fun toString(): String = """
  |PortDbo [
  |  key: $key
  |  name: $name
  |  country_code: $country_code
  |  city_code: $city_code
  |  is_port_of_requisition: $is_port_of_requisition
  |  country_key: $country_key
  |]
  """.trimMargin()
}
