/*
 * Holds one stored inspection task row: its section, question and help text, optional cardinality
 * limits and result templates, a tag and a completion flag. Its Adapter groups the converters for
 * the three columns that are stored as strings but read as richer types.
 */
package com.bradador.safeview.data.database

import com.bradador.safeview.data.inspection.task.GeneralTaskType
import com.bradador.safeview.data.inspection.task.TaskResultTemplate
import com.bradador.safeview.model.audit.TaskType2
import com.squareup.sqldelight.ColumnAdapter

data class TaskDbo(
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
    val is_completed: Boolean
) {
    /**
     * trimMargin strips everything up to each leading bar, so every field prints on its own line.
     */
    public override fun toString(): String = """
  |TaskDbo [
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
  |]
  """.trimMargin()

    /**
     * The result template list is kept in a single string column, so its adapter encodes and
     * decodes the whole list at once.
     */
    public class Adapter(
        public val task_typeAdapter: ColumnAdapter<TaskType2, String>,
        public val general_task_typeAdapter: ColumnAdapter<GeneralTaskType, String>,
        public val task_result_templatesAdapter: ColumnAdapter<List<TaskResultTemplate>, String>
    )
}
