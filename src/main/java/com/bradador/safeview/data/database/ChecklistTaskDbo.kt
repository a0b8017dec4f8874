/*
 * Row of the checklist task table, linked to its task by task_id; most text columns are optional.
 */
package com.bradador.safeview.data.database

import com.squareup.sqldelight.ColumnAdapter
import kotlinx.datetime.LocalDate

data class ChecklistTaskDbo(
  val id: String,
  val task_id: String,
  val weight: Int,
  val pms: String?,
  val psc: String?,
  val viq: String?,
  val sms: String?,
  val max_due_date: Int,
  val soft_action_required: String?,
  val soft_due_date: LocalDate?,
  val remark: String?
) {
  override fun toString(): String = """
  |ChecklistTaskDbo [
  |  id: $id
  |  task_id: $task_id
  |  weight: $weight
  |  pms: $pms
  |  psc: $psc
  |  viq: $viq
  |  sms: $sms
  |  max_due_date: $max_due_date
  |  soft_action_required: $soft_action_required
  |  soft_due_date: $soft_due_date
  |  remark: $remark
  |]
  """.trimMargin()

  /**
   * Only soft_due_date is a date that needs an adapter. max_due_date is a plain Int column and is
   * stored as it is.
   */
  class Adapter(
    val soft_due_dateAdapter: ColumnAdapter<LocalDate, String>
  )
}
