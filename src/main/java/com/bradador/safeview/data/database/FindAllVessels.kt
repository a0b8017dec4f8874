/*
 * Carries one vessel record as an immutable value whose equality, hashing and copying cover all
 * six fields.
 */
package com.bradador.safeview.data.database

data class FindAllVessels(
    val id: Int,
    val imo_number: String?,
    val techgroup: String?,
    val name: String,
    val vessel_type_id: Int,
    val type: String
) {
    /**
     * trimMargin strips everything up to each pipe and drops the blank first and last lines, so
     * output begins with the header; null fields print as null.
     */
    override fun toString(): String = """
  |FindAllVessels [
  |  id: $id
  |  imo_number: $imo_number
  |  techgroup: $techgroup
  |  name: $name
  |  vessel_type_id: $vessel_type_id
  |  type: $type
  |]
  """.trimMargin()
}
