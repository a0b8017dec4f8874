/*
 * Holds one flat record combining form-template fields with section-template fields, where id_ and
 * order_id_ are separate values from id and order_id, and renders it as a bracketed multi-line
 * listing.
 */
package com.bradador.safeview.data.database

data class FindFormTemplatesWithSectionTemplates(
    val id: String,
    val inspection_template_id: String,
    val name: String,
    val displayable_form_id: String?,
    val form_type: String,
    val order_id: Int,
    val id_: String,
    val form_template_id: String,
    val section: String,
    val section_type: String,
    val order_id_: Int
) {
    /**
     * trimMargin strips each line up to its bar, leaving fields indented two spaces inside
     * brackets, and a null displayable_form_id prints as the word null.
     */
    override fun toString(): String = """
  |FindFormTemplatesWithSectionTemplates [
  |  id: $id
  |  inspection_template_id: $inspection_template_id
  |  name: $name
  |  displayable_form_id: $displayable_form_id
  |  form_type: $form_type
  |  order_id: $order_id
  |  id_: $id_
  |  form_template_id: $form_template_id
  |  section: $section
  |  section_type: $section_type
  |  order_id_: $order_id_
  |]
  """.trimMargin()
}
