/*
 * Wraps one department name as a row, printed by toString.
 */
package com.bradador.safeview.data.database

data class DepartmentDbo(
  val name: String
) {
  override fun toString(): String = """
  |DepartmentDbo [
  |  name: $name
  |]
  """.trimMargin()
}
