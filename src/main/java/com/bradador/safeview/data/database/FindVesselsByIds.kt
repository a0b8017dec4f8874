/*
 * Carries one vessel row, where only imo_number and techgroup may be null.
 */
package com.bradador.safeview.data.database

data class FindVesselsByIds(
    val id: Int,
    val imo_number: String?,
    val techgroup: String?,
    val name: String,
    val vessel_type_id: Int,
    val type :String
) {
  /**
   * trimMargin strips everything up to each leading pipe, leaving one field per line.
   */
  override fun toString(): String = """
  |FindVesselsByIds [
  |  id: $id
  |  imo_number: $imo_number
  |  techgroup: $techgroup
  |  name: $name
  |  vessel_type_id: $vessel_type_id
  |  type: $type
  |]
  """.trimMargin()
}
