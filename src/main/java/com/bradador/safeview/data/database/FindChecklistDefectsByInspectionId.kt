package com.bradador.safeview.data.database

data class FindChecklistDefectsByInspectionId(
  val section: String,
  val sub_section: String,
  val task: String,
  val category: String?,
  val due_date: String?
) {
  override fun toString(): String = """
  |FindChecklistDefectsByInspectionId [
  |  section: $section
  |  sub_section: $sub_section
  |  task: $task
  |  category: $category
  |  due_date: $due_date
  |]
  """.trimMargin()
}
