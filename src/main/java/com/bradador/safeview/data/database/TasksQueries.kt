/*
 * Reads and writes task rows. A task is written whole with insertOrUpdate and looked up by id,
 * section, subsection, order, form or checklist task. Only its completion flag can be changed on
 * its own. Several reads return dedicated row types instead of TaskDbo, carrying checklist or
 * certificate details, weights, and a section's score with its weight.
 */
package com.bradador.safeview.data.database

import com.bradador.safeview.data.dictionary.Department
import com.bradador.safeview.data.dictionary.EvidenceRequired
import com.bradador.safeview.data.dictionary.PscCode
import com.bradador.safeview.data.dictionary.QhseCode
import com.bradador.safeview.data.dictionary.YesNoNa
import com.bradador.safeview.data.inspection.task.GeneralTaskType
import com.bradador.safeview.data.inspection.task.TaskResultTemplate
import com.bradador.safeview.model.audit.TaskType2
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import kotlinx.datetime.LocalDate

interface TasksQueries : Transacter {
  fun insertOrUpdate(TaskDbo: TaskDbo)

  fun findById(id: String): Query<TaskDbo>

  fun findBySectionId(sectionId: String): Query<TaskDbo>

  fun findBySectionIdAndSubsection(sectionId: String, subSection: String): Query<TaskDbo>

  fun findTasksByFormId(formId: String): Query<TaskDbo>

  fun findByChecklistTaskId(checklistTaskId: String): Query<TaskDbo>

  fun findBySectionAndOrderId(sectionId: String, orderId: Int): Query<TaskDbo>

  fun updateIsCompleted(is_completed: Boolean, id: String)

  /**
   * Observers of findChecklistTask and findCertificateTask re-run when ChecklistTaskQueriesImpl or
   * CertificateTaskQueriesImpl write their rows, because those writes notify these queries.
   */
  fun findChecklistTask(taskId: String): Query<FindChecklistTask>

  fun findTaskAndChecklistWithDefect(sectionId: String): Query<FindTaskAndChecklistWithDefect>

  fun findCertificateTask(taskId: String): Query<FindCertificateTask>

  fun findTaskWithCertificateTask(sectionId: String): Query<FindTaskWithCertificateTask>

  fun findWeights(taskId: String): Query<FindWeights>

  /**
   * Returns ScoreAndWeightBySectionId rows, in which score may be null but weight is always
   * present. Checklist task writes notify this query.
   */
  fun scoreAndWeightBySectionId(sectionId: String): Query<ScoreAndWeightBySectionId>
}
