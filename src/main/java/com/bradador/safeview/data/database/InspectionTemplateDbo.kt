/*
 * Row of the inspection template table. inspection_type is plain text here, whereas InspectionDbo
 * stores it as an enum.
 */
package com.bradador.safeview.data.database

data class InspectionTemplateDbo(
  val id: String,
  val name: String,
  val code: String,
  val inspection_type: String
) {
  override fun toString(): String = """
  |InspectionTemplateDbo [
  |  id: $id
  |  name: $name
  |  code: $code
  |  inspection_type: $inspection_type
  |]
  """.trimMargin()
}
