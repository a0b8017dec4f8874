/*
 * Writes checklist task rows through the SQL driver and then tells every dependent query to
 * re-run. insertOrUpdate inserts a row or, on an id conflict, overwrites all its other columns.
 * updateChecklistTask edits only the remark and soft-action fields of rows with a given task_id.
 * Both writes notify the same nineteen listener lists across the defect, non-conformity image,
 * photo attachment and task queries, and the class keeps no lists of its own.
 */
package com.bradador.safeview.data.database.core

import com.bradador.safeview.data.database.ChecklistTaskDbo
import com.bradador.safeview.data.database.ChecklistTaskQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import kotlinx.datetime.LocalDate

internal class ChecklistTaskQueriesImpl(
  private val database: SafeViewDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), ChecklistTaskQueries {
  override fun insertOrUpdate(ChecklistTaskDbo: ChecklistTaskDbo) {
    // ON CONFLICT(id) DO UPDATE changes the existing row in place instead of deleting and
    // re-inserting it, as INSERT OR REPLACE would. excluded.* refers to the values this insert
    // tried to write. Every column except id is copied over, so a new column must be added both to
    // VALUES and to the SET list.
    driver.execute(752192455, """
        |INSERT INTO ChecklistTaskDbo VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        |ON CONFLICT(id) DO UPDATE SET task_id = excluded.task_id, weight = excluded.weight, pms = excluded.pms, psc = excluded.psc, viq = excluded.viq, sms = excluded.sms, max_due_date = excluded.max_due_date, soft_action_required = excluded.soft_action_required, soft_due_date = excluded.soft_due_date, remark = excluded.remark
        """.trimMargin(), 11) {
      bindString(1, ChecklistTaskDbo.id)
      bindString(2, ChecklistTaskDbo.task_id)
      // weight and max_due_date are non-null Ints widened to Long for binding, so NULL is never
      // bound for either of them.
      bindLong(3, ChecklistTaskDbo.weight.toLong())
      bindString(4, ChecklistTaskDbo.pms)
      bindString(5, ChecklistTaskDbo.psc)
      bindString(6, ChecklistTaskDbo.viq)
      bindString(7, ChecklistTaskDbo.sms)
      bindLong(8, ChecklistTaskDbo.max_due_date.toLong())
      bindString(9, ChecklistTaskDbo.soft_action_required)
      // soft_due_date is the only column that passes through an adapter. When it is null, the
      // encode step is skipped and NULL is bound.
      bindString(10, ChecklistTaskDbo.soft_due_date?.let { database.ChecklistTaskDboAdapter.soft_due_dateAdapter.encode(it) })
      bindString(11, ChecklistTaskDbo.remark)
    }
    // Reaches listener lists owned by other query groups through the shared database object and
    // joins them into one batch. Inside a transaction, SQLDelight records this statement id and
    // notifies once at commit, even if the write runs several times.
    notifyQueries(752192455) { database.defectsQueries.findAllDefectsByInspectionId +
          database.defectsQueries.findDefectsByInspectionId +
          database.defectsQueries.findChecklistDefectsByInspectionId +
          database.defectsQueries.findDefectsBySection +
          database.defectsQueries.findSectionDefects +
          database.defectsQueries.findDefectById +
          database.defectsQueries.findChecklistTaskByDefectId +
          database.defectsQueries.defectsCountBySectionId +
          database.defectsQueries.defectsCountBySectionIdAndSubsection +
          database.defectsQueries.calculateDefectsBySection +
          database.nonConformityImagesQueries.findById +
          database.nonConformityImagesQueries.findByNonConformityId +
          database.photoAttachmentQueries.findPhotoAttachmentByTaskId +
          database.photoAttachmentQueries.findPhotoAttachmentByChecklistId +
          database.photoAttachmentQueries.findByDefectId +
          database.tasksQueries.findByChecklistTaskId +
          database.tasksQueries.findChecklistTask +
          database.tasksQueries.findTaskAndChecklistWithDefect +
          database.tasksQueries.scoreAndWeightBySectionId }
  }

  override fun updateChecklistTask(remark: String?, soft_action_required: String?, soft_due_date: LocalDate?, task_id: String) {
    // Leaves id, weight, pms, psc, viq, sms and max_due_date untouched. If no row has this
    // task_id, nothing changes, but the notification below still runs.
    driver.execute(998919469, """
        |UPDATE ChecklistTaskDbo SET remark = ?, soft_action_required = ?, soft_due_date = ?
        |WHERE task_id = ?
        """.trimMargin(), 4) {
      bindString(1, remark)
      bindString(2, soft_action_required)
      bindString(3, soft_due_date?.let { database.ChecklistTaskDboAdapter.soft_due_dateAdapter.encode(it) })
      bindString(4, task_id)
    }
    // Uses the same nineteen lists as insertOrUpdate, so both writes refresh the same observers. A
    // query that starts reading ChecklistTaskDbo needs adding to both lists.
    notifyQueries(998919469) { database.defectsQueries.findAllDefectsByInspectionId +
          database.defectsQueries.findDefectsByInspectionId +
          database.defectsQueries.findChecklistDefectsByInspectionId +
          database.defectsQueries.findDefectsBySection +
          database.defectsQueries.findSectionDefects +
          database.defectsQueries.findDefectById +
          database.defectsQueries.findChecklistTaskByDefectId +
          database.defectsQueries.defectsCountBySectionId +
          database.defectsQueries.defectsCountBySectionIdAndSubsection +
          database.defectsQueries.calculateDefectsBySection +
          database.nonConformityImagesQueries.findById +
          database.nonConformityImagesQueries.findByNonConformityId +
          database.photoAttachmentQueries.findPhotoAttachmentByTaskId +
          database.photoAttachmentQueries.findPhotoAttachmentByChecklistId +
          database.photoAttachmentQueries.findByDefectId +
          database.tasksQueries.findByChecklistTaskId +
          database.tasksQueries.findChecklistTask +
          database.tasksQueries.findTaskAndChecklistWithDefect +
          database.tasksQueries.scoreAndWeightBySectionId }
  }
}
