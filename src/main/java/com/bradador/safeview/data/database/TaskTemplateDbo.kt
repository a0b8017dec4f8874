/*
 * Holds one task template row belonging to a section template, with order_id, task_type,
 * sub_section, weight, max_due_date and a fields string, and toString prints each field on its own
 * line.
 */
package com.bradador.safeview.data.database

data class TaskTemplateDbo(
  val id: String,
  val section_template_id: String,
  val order_id: Int,
  val task_type: String,
  val sub_section: String,
  val weight: Int,
  val max_due_date: Int,
  val fields: String
) {
  public override fun toString(): String = """
  |TaskTemplateDbo [
  |  id: $id
  |  section_template_id: $section_template_id
  |  order_id: $order_id
  |  task_type: $task_type
  |  sub_section: $sub_section
  |  weight: $weight
  |  max_due_date: $max_due_date
  |  fields: $fields
  |]
  """.trimMargin()
}
