/*
 * Result row listing a checklist defect with its section, sub-section and task. category and
 * due_date may be null, and due_date stays as text rather than becoming a LocalDate.
 */
package com.bradador.safeview.data.database

data class FindChecklistDefectsByInspectionId(
  val id: String,
  val section: String,
  val sub_section: String,
  val task: String,
  val category: String?,
  val due_date: String?
) {
  override fun toString(): String = """
  |FindChecklistDefectsByInspectionId [
  |  id: $id
  |  section: $section
  |  sub_section: $sub_section
  |  task: $task
  |  category: $category
  |  due_date: $due_date
  |]
  """.trimMargin()
}
