/*
 * PSC code row holding a type, description, category and an integer order_as_pdf. Every column is
 * a required value.
 */
package com.bradador.safeview.data.database

data class PscCodeDbo(
  val code: String,
  val type: String,
  val description: String,
  val category: String,
  val order_as_pdf: Int
) {
  override fun toString(): String = """
  |PscCodeDbo [
  |  code: $code
  |  type: $type
  |  description: $description
  |  category: $category
  |  order_as_pdf: $order_as_pdf
  |]
  """.trimMargin()
}
