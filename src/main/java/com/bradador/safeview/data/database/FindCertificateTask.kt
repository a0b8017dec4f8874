/*
 * Result row of a query that pairs a task with its certificate task data. The fields up to
 * is_completed come from the task side. The fields from id_ on match CertificateTaskDbo, with id_
 * holding that row's own id, so it is not confused with the task's id.
 */
package com.bradador.safeview.data.database

import com.bradador.safeview.data.inspection.task.GeneralTaskType
import com.bradador.safeview.data.inspection.task.TaskResultTemplate
import com.bradador.safeview.model.audit.TaskType2
import kotlinx.datetime.LocalDate

/**
 * Holds no Adapter class of its own, unlike CertificateTaskDbo, even though task_type,
 * general_task_type, task_result_templates and the dates arrive as typed values.
 */
data class FindCertificateTask(
  val id: String,
  val section_id: String,
  val task_template_id: String,
  val sub_section: String,
  val order_id: Int,
  val task_type: TaskType2,
  val question: String,
  val help_text: String?,
  val general_task_type: GeneralTaskType?,
  val cardinality: String?,
  val min_cardinality: Int?,
  val max_cardinality: Int?,
  val task_result_templates: List<TaskResultTemplate>?,
  val tag: String?,
  val is_completed: Boolean,
  val id_: String,
  val task_id: String,
  val original_on_board: Boolean?,
  val electronic_copy_on_board: Boolean?,
  val date_of_issue: LocalDate?,
  val date_of_expiry: LocalDate?,
  val next_annual_duedate: LocalDate?,
  val next_intermediate_duedate: LocalDate?,
  val next_renewal_duedate: LocalDate?,
  val not_applicable: Boolean
) {
  /**
   * Prints each field on its own line under the class name, so id and id_ can be told apart by
   * their labels.
   */
  override fun toString(): String = """
  |FindCertificateTask [
  |  id: $id
  |  section_id: $section_id
  |  task_template_id: $task_template_id
  |  sub_section: $sub_section
  |  order_id: $order_id
  |  task_type: $task_type
  |  question: $question
  |  help_text: $help_text
  |  general_task_type: $general_task_type
  |  cardinality: $cardinality
  |  min_cardinality: $min_cardinality
  |  max_cardinality: $max_cardinality
  |  task_result_templates: $task_result_templates
  |  tag: $tag
  |  is_completed: $is_completed
  |  id_: $id_
  |  task_id: $task_id
  |  original_on_board: $original_on_board
  |  electronic_copy_on_board: $electronic_copy_on_board
  |  date_of_issue: $date_of_issue
  |  date_of_expiry: $date_of_expiry
  |  next_annual_duedate: $next_annual_duedate
  |  next_intermediate_duedate: $next_intermediate_duedate
  |  next_renewal_duedate: $next_renewal_duedate
  |  not_applicable: $not_applicable
  |]
  """.trimMargin()
}
