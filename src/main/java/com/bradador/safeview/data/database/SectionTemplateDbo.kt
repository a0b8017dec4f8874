/*
 * Holds one stored section template row; unlike SectionDbo, its section_type stays a raw string,
 * so it needs no column adapter.
 */
package com.bradador.safeview.data.database

data class SectionTemplateDbo(
    val id: String,
    val form_template_id: String,
    val section: String,
    val section_type: String,
    val order_id: Int
) {
    public override fun toString(): String = """
  |SectionTemplateDbo [
  |  id: $id
  |  form_template_id: $form_template_id
  |  section: $section
  |  section_type: $section_type
  |  order_id: $order_id
  |]
  """.trimMargin()
}
