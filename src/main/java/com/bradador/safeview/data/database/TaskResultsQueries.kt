/*
 * Declares the read and write operations on task result rows, and because it extends Transacter,
 * several calls can be grouped in one transaction. Reads return a Query, which runs only when
 * executed and can be run again. Writes either store a whole TaskResultsDbo or change a value
 * column of the row matching id.
 */
package com.bradador.safeview.data.database

import com.bradador.safeview.data.inspection.task.TaskResultType
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

interface TaskResultsQueries : Transacter {
  fun findTaskResultsByTaskId(taskId: String): Query<TaskResultsDbo>

  /**
   * Same lookup by task id, but each row's columns go to mapper in declaration order, so callers
   * can build their own type instead of TaskResultsDbo.
   */
  fun <T : Any> findTaskResultsByTaskId(
    taskId: String,
    mapper: (
      id: String,
      task_id: String,
      result_id: String?,
      result_type: TaskResultType,
      name: String?,
      section: String?,
      source: String,
      group_id: String?,
      record_id: Int?,
      integer: Int?,
      either_yes_no: Boolean?,
      not_applicable: Boolean?,
      score: Int?,
      text: String?,
      date_time: LocalDateTime?,
      date: LocalDate?,
      crew: String?,
      port: String?,
      boolean: Boolean?,
      decimal: Double?,
      vessel: Int?
    ) -> T
  ): Query<T>

  fun deleteById(id: String)

  fun insertOrUpdate(TaskResultsDbo: TaskResultsDbo)

  /**
   * In every update, id comes last and selects the row. This update and the either update also set
   * not_applicable together with the value, while the others set one column only.
   */
  fun updateTaskResultsScore(
    score: Int?,
    not_applicable: Boolean?,
    id: String
  )

  fun updateTaskResultsEeither(
    either_yes_no: Boolean?,
    not_applicable: Boolean?,
    id: String
  )

  fun updateTaskResultsBoolean(
    boolean: Boolean?,
    id: String
  )

  fun updateTaskResultsText(
    text: String?,
    id: String
  )

  fun updateTaskResultsDecimal(
    decimal: Double?,
    id: String
  )

  fun updateTaskResultsCrew(
    crew: String?,
    id: String
  )

  fun updateTaskResultsPort(
    port: String?,
    id: String
  )

  fun updateTaskResultsVessel(
    vessel: Int?,
    id: String
  )

  fun updateTaskResultsDate(
    date: LocalDate?,
    id: String
  )

  fun updateTaskResultsDateTime(
    date_time: LocalDateTime?,
    id: String
  )

  fun updateTaskResultsInteger(
    integer: Int?,
    id: String
  )

  fun updateRecordId(
    record_id: Int?,
    id: String
  )
}
