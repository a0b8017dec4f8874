/*
 * Holds one vessel's identity and type fields as an immutable value with a multi-line text form.
 */
package com.bradador.safeview.data.database

data class FindVesselById(
    val id: Int,
    val imo_number: String?,
    val techgroup: String?,
    val name: String,
    val vessel_type_id: Int,
    val type: String
) {
    /**
     * The output follows the same trimMargin layout as the task record; a missing imo_number or
     * techgroup prints "null".
     */
    override fun toString(): String = """
  |FindVesselById [
  |  id: $id
  |  imo_number: $imo_number
  |  techgroup: $techgroup
  |  name: $name
  |  vessel_type_id: $vessel_type_id
  |  type: $type
  |]
  """.trimMargin()
}
