/*
 * Models one stored task result as an immutable value. String ids tie it to a task and to an
 * optional result, and nullable columns such as integer, yes/no, score, text, dates, crew, port,
 * boolean, decimal and vessel carry the answer. toString lists every field on its own line, and
 * the nested Adapter supplies the column converters needed to read and write rows.
 */
package com.bradador.safeview.data.database

import com.bradador.safeview.data.inspection.task.TaskResultType
import com.squareup.sqldelight.ColumnAdapter
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

data class TaskResultsDbo(
  val id: String,
  val task_id: String,
  val result_id: String?,
  val result_type: TaskResultType,
  val name: String?,
  val section: String?,
  val source: String,
  val group_id: String?,
  val record_id: Int?,
  val integer: Int?,
  val either_yes_no: Boolean?,
  val not_applicable: Boolean?,
  val score: Int?,
  val text: String?,
  val date_time: LocalDateTime?,
  val date: LocalDate?,
  val crew: String?,
  val port: String?,
  val boolean: Boolean?,
  val decimal: Double?,
  val vessel: Int?
) {
  /**
   * trimMargin strips everything up to and including each leading '|', so every field line starts
   * at column zero whatever the source indentation.
   */
  public override fun toString(): String = """
  |TaskResultsDbo [
  |  id: $id
  |  task_id: $task_id
  |  result_id: $result_id
  |  result_type: $result_type
  |  name: $name
  |  section: $section
  |  source: $source
  |  group_id: $group_id
  |  record_id: $record_id
  |  integer: $integer
  |  either_yes_no: $either_yes_no
  |  not_applicable: $not_applicable
  |  score: $score
  |  text: $text
  |  date_time: $date_time
  |  date: $date
  |  crew: $crew
  |  port: $port
  |  boolean: $boolean
  |  decimal: $decimal
  |  vessel: $vessel
  |]
  """.trimMargin()

  /**
   * Converts result_type, date_time and date to and from String column values, and one converter
   * must be given for each of them.
   */
  class Adapter(
    public val result_typeAdapter: ColumnAdapter<TaskResultType, String>,
    public val date_timeAdapter: ColumnAdapter<LocalDateTime, String>,
    public val dateAdapter: ColumnAdapter<LocalDate, String>
  )
}
