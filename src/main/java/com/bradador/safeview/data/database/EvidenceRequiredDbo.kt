/*
 * Holds one evidence-required name as a table row value.
 */
package com.bradador.safeview.data.database

data class EvidenceRequiredDbo(
  val name: String
) {
  override fun toString(): String = """
  |EvidenceRequiredDbo [
  |  name: $name
  |]
  """.trimMargin()
}
