/*
 * Vessel row identified by an integer id. The name and vessel_type_id are required, while the IMO
 * number and techgroup are optional.
 */
package com.bradador.safeview.data.database

data class VesselDbo(
  val id: Int,
  val imo_number: String?,
  val techgroup: String?,
  val name: String,
  val vessel_type_id: Int
) {
  override fun toString(): String = """
  |VesselDbo [
  |  id: $id
  |  imo_number: $imo_number
  |  techgroup: $techgroup
  |  name: $name
  |  vessel_type_id: $vessel_type_id
  |]
  """.trimMargin()
}
