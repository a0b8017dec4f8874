/*
 * Row for an image linked to a non-conformity through non_conformity_id. The name may be null, but
 * the category is required.
 */
package com.bradador.safeview.data.database

data class NonConformityImagesDbo(
  val id: String,
  val non_conformity_id: String,
  val name: String?,
  val category: String
) {
  override fun toString(): String = """
  |NonConformityImagesDbo [
  |  id: $id
  |  non_conformity_id: $non_conformity_id
  |  name: $name
  |  category: $category
  |]
  """.trimMargin()
}
