/*
 * Single-column row that holds a measure name; toString prints it in bracketed form.
 */
package com.bradador.safeview.data.database

data class MeasureDbo(
  val name: String
) {
  override fun toString(): String = """
  |MeasureDbo [
  |  name: $name
  |]
  """.trimMargin()
}
