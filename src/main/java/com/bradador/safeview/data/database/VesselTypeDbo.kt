/*
 * Vessel type row made of an integer id and its type name.
 */
package com.bradador.safeview.data.database

data class VesselTypeDbo(
  val id: Int,
  val type: String
) {
  override fun toString(): String = """
  |VesselTypeDbo [
  |  id: $id
  |  type: $type
  |]
  """.trimMargin()
}
