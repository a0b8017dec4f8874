/*
 * Row of the immediate cause table; every column, including number, is non-null text.
 */
package com.bradador.safeview.data.database

data class ImmediateCauseDbo(
  val id: String,
  val type: String,
  val number: String,
  val name: String
) {
  override fun toString(): String = """
  |ImmediateCauseDbo [
  |  id: $id
  |  type: $type
  |  number: $number
  |  name: $name
  |]
  """.trimMargin()
}
