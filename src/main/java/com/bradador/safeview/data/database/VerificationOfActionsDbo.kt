/*
 * Single-column row that holds a verification-of-actions name, printed by toString.
 */
package com.bradador.safeview.data.database

data class VerificationOfActionsDbo(
  val name: String
) {
  override fun toString(): String = """
  |VerificationOfActionsDbo [
  |  name: $name
  |]
  """.trimMargin()
}
