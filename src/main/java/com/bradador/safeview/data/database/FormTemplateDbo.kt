/*
 * Holds one form template row under an inspection template; unlike FormDbo, form_type is a plain
 * String and no adapter is declared.
 */
package com.bradador.safeview.data.database

data class FormTemplateDbo(
    val id: String,
    val inspection_template_id: String,
    val name: String,
    val displayable_form_id: String?,
    val form_type: String,
    val order_id: Int
) {
  override fun toString(): String = """
  |FormTemplateDbo [
  |  id: $id
  |  inspection_template_id: $inspection_template_id
  |  name: $name
  |  displayable_form_id: $displayable_form_id
  |  form_type: $form_type
  |  order_id: $order_id
  |]
  """.trimMargin()
}
