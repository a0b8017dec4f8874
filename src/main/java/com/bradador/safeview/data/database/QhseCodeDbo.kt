/*
 * Row pairing a QHSE code with its description, both required. toString lists both fields.
 */
package com.bradador.safeview.data.database

data class QhseCodeDbo(
  val code: String,
  val description: String
) {
  override fun toString(): String = """
  |QhseCodeDbo [
  |  code: $code
  |  description: $description
  |]
  """.trimMargin()
}
