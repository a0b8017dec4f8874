/*
 * Checklist task queries. updateChecklistTask is keyed by task_id and sets only remark and the
 * soft action fields.
 */
package com.bradador.safeview.data.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import kotlinx.datetime.LocalDate

interface ChecklistTaskQueries : Transacter {
  fun insertOrUpdate(ChecklistTaskDbo: ChecklistTaskDbo)

  fun updateChecklistTask(remark: String?, soft_action_required: String?, soft_due_date: LocalDate?, task_id: String)
}
