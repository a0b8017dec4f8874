/*
 * Reads and writes TaskDbo rows, alone or joined with sections, checklist tasks, defects,
 * certificate tasks, task results, forms and inspections. Each find method wraps a private Query
 * subclass that holds its bound arguments and a cursor lambda. The lambda reads columns by
 * position, decoding enum, list and date columns through the database's adapters and booleans from
 * 1/0. Each of the twelve lists holds the live queries of one read. The two writers,
 * insertOrUpdate and updateIsCompleted, notify the same 31 lists across the defects, forms,
 * inspections, images, photo attachment, task results and tasks queries. scoreAndWeightBySectionId
 * is also notified by every TaskResultsQueriesImpl write.
 */
package com.bradador.safeview.data.database.core

import com.bradador.safeview.data.database.FindCertificateTask
import com.bradador.safeview.data.database.FindChecklistTask
import com.bradador.safeview.data.database.FindTaskAndChecklistWithDefect
import com.bradador.safeview.data.database.FindTaskWithCertificateTask
import com.bradador.safeview.data.database.FindWeights
import com.bradador.safeview.data.database.ScoreAndWeightBySectionId
import com.bradador.safeview.data.database.TaskDbo
import com.bradador.safeview.data.database.TasksQueries
import com.bradador.safeview.data.dictionary.Department
import com.bradador.safeview.data.dictionary.EvidenceRequired
import com.bradador.safeview.data.dictionary.PscCode
import com.bradador.safeview.data.dictionary.QhseCode
import com.bradador.safeview.data.dictionary.YesNoNa
import com.bradador.safeview.data.inspection.task.GeneralTaskType
import com.bradador.safeview.data.inspection.task.TaskResultTemplate
import com.bradador.safeview.model.audit.TaskType2
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import kotlinx.datetime.LocalDate

/**
 * Extends TransacterImpl for transactions and notifyQueries. The database reference supplies the
 * TaskDbo, ChecklistTaskDbo, DefectDbo and CertificateTaskDbo adapters and the other query
 * classes' live-query lists.
 */
internal class TasksQueriesImpl(
  private val database: SafeViewDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), TasksQueries {
  /**
   * One copy-on-write list per read method. A Query registers in its list while it has listeners,
   * and notifyQueries iterates these lists to make those queries re-run.
   */
  internal val findById: MutableList<Query<*>> = copyOnWriteList()
  internal val findBySectionId: MutableList<Query<*>> = copyOnWriteList()
  internal val findBySectionIdAndSubsection: MutableList<Query<*>> = copyOnWriteList()
  internal val findTasksByFormId: MutableList<Query<*>> = copyOnWriteList()
  internal val findByChecklistTaskId: MutableList<Query<*>> = copyOnWriteList()
  internal val findBySectionAndOrderId: MutableList<Query<*>> = copyOnWriteList()
  internal val findChecklistTask: MutableList<Query<*>> = copyOnWriteList()
  internal val findTaskAndChecklistWithDefect: MutableList<Query<*>> = copyOnWriteList()
  internal val findCertificateTask: MutableList<Query<*>> = copyOnWriteList()
  internal val findTaskWithCertificateTask: MutableList<Query<*>> = copyOnWriteList()
  internal val findWeights: MutableList<Query<*>> = copyOnWriteList()
  /**
   * Written to by the task results queries' writers as well as by this class's writers, because
   * its score comes from TaskResultsDbo.
   */
  internal val scoreAndWeightBySectionId: MutableList<Query<*>> = copyOnWriteList()

  override fun insertOrUpdate(TaskDbo: TaskDbo) {
    // Binds the 15 values in table column order. On an id conflict, the other 14 columns are
    // updated in place from the excluded row, so the existing row keeps its id instead of being
    // deleted and reinserted.
    driver.execute(-477265316, """
        |INSERT INTO TaskDbo VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        |ON CONFLICT(id) DO UPDATE SET section_id = excluded.section_id, task_template_id = excluded.task_template_id, sub_section = excluded.sub_section, order_id = excluded.order_id, task_type = excluded.task_type, question = excluded.question, help_text = excluded.help_text, general_task_type = excluded.general_task_type, cardinality = excluded.cardinality, min_cardinality = excluded.min_cardinality, max_cardinality = excluded.max_cardinality, task_result_templates = excluded.task_result_templates, tag = excluded.tag, is_completed = excluded.is_completed
        """.trimMargin(), 15) {
      bindString(1, TaskDbo.id)
      bindString(2, TaskDbo.section_id)
      bindString(3, TaskDbo.task_template_id)
      bindString(4, TaskDbo.sub_section)
      bindLong(5, TaskDbo.order_id.toLong())
      // task_type is required and always encoded. general_task_type and task_result_templates are
      // encoded only when non-null, otherwise bound as NULL. The find mappers decode them with the
      // same adapters.
      bindString(6, database.TaskDboAdapter.task_typeAdapter.encode(TaskDbo.task_type))
      bindString(7, TaskDbo.question)
      bindString(8, TaskDbo.help_text)
      bindString(9, TaskDbo.general_task_type?.let { database.TaskDboAdapter.general_task_typeAdapter.encode(it) })
      bindString(10, TaskDbo.cardinality)
      bindLong(11, TaskDbo.min_cardinality?.toLong())
      bindLong(12, TaskDbo.max_cardinality?.toLong())
      bindString(13, TaskDbo.task_result_templates?.let { database.TaskDboAdapter.task_result_templatesAdapter.encode(it) })
      bindString(14, TaskDbo.tag)
      // is_completed is non-null, so it is always stored as 1 or 0, and the mappers read it back
      // as == 1.
      bindLong(15, if (TaskDbo.is_completed) 1L else 0L)
    }
    // Lists every live query that reads TaskDbo directly or through a join, 31 in total. Inside a
    // transaction the notification waits until the outermost commit; outside one it fires at once.
    notifyQueries(-477265316) { database.defectsQueries.findAllDefectsByInspectionId +
          database.defectsQueries.findDefectsByInspectionId +
          database.defectsQueries.findChecklistDefectsByInspectionId +
          database.defectsQueries.findDefectsBySection +
          database.defectsQueries.findSectionDefects +
          database.defectsQueries.findDefectById +
          database.defectsQueries.findChecklistTaskByDefectId +
          database.defectsQueries.defectsCountBySectionId +
          database.defectsQueries.defectsCountBySectionIdAndSubsection +
          database.defectsQueries.calculateDefectsBySection +
          database.formsQueries.countTasks +
          database.formsQueries.countCompletedTasks +
          database.inspectionsQueries.findByTaskId +
          database.nonConformityImagesQueries.findById +
          database.nonConformityImagesQueries.findByNonConformityId +
          database.photoAttachmentQueries.findPhotoAttachmentByTaskId +
          database.photoAttachmentQueries.findPhotoAttachmentByChecklistId +
          database.photoAttachmentQueries.findByDefectId +
          database.taskResultsQueries.findTaskResultsByTaskId +
          database.tasksQueries.findById +
          database.tasksQueries.findBySectionId +
          database.tasksQueries.findBySectionIdAndSubsection +
          database.tasksQueries.findTasksByFormId +
          database.tasksQueries.findByChecklistTaskId +
          database.tasksQueries.findBySectionAndOrderId +
          database.tasksQueries.findChecklistTask +
          database.tasksQueries.findTaskAndChecklistWithDefect +
          database.tasksQueries.findCertificateTask +
          database.tasksQueries.findTaskWithCertificateTask +
          database.tasksQueries.findWeights +
          database.tasksQueries.scoreAndWeightBySectionId }
  }

  /**
   * Columns 0 to 14 follow TaskDbo's table order. Columns 0 to 6 and 14 are read with !!, so a
   * NULL there throws when the row is mapped. The other columns may be null and map to null.
   */
  override fun findById(id: String): Query<TaskDbo> = FindByIdQuery(id) { cursor ->
    TaskDbo(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4)!!.toInt(),
      database.TaskDboAdapter.task_typeAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)!!,
      cursor.getString(7),
      cursor.getString(8)?.let { database.TaskDboAdapter.general_task_typeAdapter.decode(it) },
      cursor.getString(9),
      cursor.getLong(10)?.toInt(),
      cursor.getLong(11)?.toInt(),
      cursor.getString(12)?.let { database.TaskDboAdapter.task_result_templatesAdapter.decode(it) },
      cursor.getString(13),
      cursor.getLong(14)!! == 1L
    )
  }

  /**
   * Uses the same 15-column TaskDbo mapping as findById. Rows arrive sorted by order_id within the
   * section.
   */
  override fun findBySectionId(sectionId: String): Query<TaskDbo> = FindBySectionIdQuery(sectionId) { cursor ->
    TaskDbo(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4)!!.toInt(),
      database.TaskDboAdapter.task_typeAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)!!,
      cursor.getString(7),
      cursor.getString(8)?.let { database.TaskDboAdapter.general_task_typeAdapter.decode(it) },
      cursor.getString(9),
      cursor.getLong(10)?.toInt(),
      cursor.getLong(11)?.toInt(),
      cursor.getString(12)?.let { database.TaskDboAdapter.task_result_templatesAdapter.decode(it) },
      cursor.getString(13),
      cursor.getLong(14)!! == 1L
    )
  }

  /**
   * Both arguments must match exactly; a task whose sub_section differs only in case or spacing
   * does not match.
   */
  override fun findBySectionIdAndSubsection(sectionId: String, subSection: String): Query<TaskDbo> = FindBySectionIdAndSubsectionQuery(sectionId, subSection) { cursor ->
    TaskDbo(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4)!!.toInt(),
      database.TaskDboAdapter.task_typeAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)!!,
      cursor.getString(7),
      cursor.getString(8)?.let { database.TaskDboAdapter.general_task_typeAdapter.decode(it) },
      cursor.getString(9),
      cursor.getLong(10)?.toInt(),
      cursor.getLong(11)?.toInt(),
      cursor.getString(12)?.let { database.TaskDboAdapter.task_result_templatesAdapter.decode(it) },
      cursor.getString(13),
      cursor.getLong(14)!! == 1L
    )
  }

  /**
   * Only TaskDbo's columns are selected from the join, which lets the TaskDbo mapping be reused.
   * Tasks of a form with no sections yield no rows.
   */
  override fun findTasksByFormId(formId: String): Query<TaskDbo> = FindTasksByFormIdQuery(formId) { cursor ->
    TaskDbo(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4)!!.toInt(),
      database.TaskDboAdapter.task_typeAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)!!,
      cursor.getString(7),
      cursor.getString(8)?.let { database.TaskDboAdapter.general_task_typeAdapter.decode(it) },
      cursor.getString(9),
      cursor.getLong(10)?.toInt(),
      cursor.getLong(11)?.toInt(),
      cursor.getString(12)?.let { database.TaskDboAdapter.task_result_templatesAdapter.decode(it) },
      cursor.getString(13),
      cursor.getLong(14)!! == 1L
    )
  }

  /**
   * Maps the task that owns the given checklist task. Because the join is inner, an unknown
   * checklistTaskId gives an empty result rather than an error.
   */
  override fun findByChecklistTaskId(checklistTaskId: String): Query<TaskDbo> = FindByChecklistTaskIdQuery(checklistTaskId) { cursor ->
    TaskDbo(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4)!!.toInt(),
      database.TaskDboAdapter.task_typeAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)!!,
      cursor.getString(7),
      cursor.getString(8)?.let { database.TaskDboAdapter.general_task_typeAdapter.decode(it) },
      cursor.getString(9),
      cursor.getLong(10)?.toInt(),
      cursor.getLong(11)?.toInt(),
      cursor.getString(12)?.let { database.TaskDboAdapter.task_result_templatesAdapter.decode(it) },
      cursor.getString(13),
      cursor.getLong(14)!! == 1L
    )
  }

  /**
   * Returns every task in the section with that order_id; nothing in the query limits the result
   * to one row.
   */
  override fun findBySectionAndOrderId(sectionId: String, orderId: Int): Query<TaskDbo> = FindBySectionAndOrderIdQuery(sectionId, orderId) { cursor ->
    TaskDbo(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4)!!.toInt(),
      database.TaskDboAdapter.task_typeAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)!!,
      cursor.getString(7),
      cursor.getString(8)?.let { database.TaskDboAdapter.general_task_typeAdapter.decode(it) },
      cursor.getString(9),
      cursor.getLong(10)?.toInt(),
      cursor.getLong(11)?.toInt(),
      cursor.getString(12)?.let { database.TaskDboAdapter.task_result_templatesAdapter.decode(it) },
      cursor.getString(13),
      cursor.getLong(14)!! == 1L
    )
  }

  override fun updateIsCompleted(is_completed: Boolean, id: String) {
    // Changes only is_completed for one id. It notifies the same 31 lists as insertOrUpdate, so
    // counts such as formsQueries.countCompletedTasks re-run too.
    driver.execute(-1002874648, """UPDATE TaskDbo SET is_completed = ? WHERE id = ?""", 2) {
      bindLong(1, if (is_completed) 1L else 0L)
      bindString(2, id)
    }
    notifyQueries(-1002874648) { database.defectsQueries.findAllDefectsByInspectionId +
          database.defectsQueries.findDefectsByInspectionId +
          database.defectsQueries.findChecklistDefectsByInspectionId +
          database.defectsQueries.findDefectsBySection +
          database.defectsQueries.findSectionDefects +
          database.defectsQueries.findDefectById +
          database.defectsQueries.findChecklistTaskByDefectId +
          database.defectsQueries.defectsCountBySectionId +
          database.defectsQueries.defectsCountBySectionIdAndSubsection +
          database.defectsQueries.calculateDefectsBySection +
          database.formsQueries.countTasks +
          database.formsQueries.countCompletedTasks +
          database.inspectionsQueries.findByTaskId +
          database.nonConformityImagesQueries.findById +
          database.nonConformityImagesQueries.findByNonConformityId +
          database.photoAttachmentQueries.findPhotoAttachmentByTaskId +
          database.photoAttachmentQueries.findPhotoAttachmentByChecklistId +
          database.photoAttachmentQueries.findByDefectId +
          database.taskResultsQueries.findTaskResultsByTaskId +
          database.tasksQueries.findById +
          database.tasksQueries.findBySectionId +
          database.tasksQueries.findBySectionIdAndSubsection +
          database.tasksQueries.findTasksByFormId +
          database.tasksQueries.findByChecklistTaskId +
          database.tasksQueries.findBySectionAndOrderId +
          database.tasksQueries.findChecklistTask +
          database.tasksQueries.findTaskAndChecklistWithDefect +
          database.tasksQueries.findCertificateTask +
          database.tasksQueries.findTaskWithCertificateTask +
          database.tasksQueries.findWeights +
          database.tasksQueries.scoreAndWeightBySectionId }
  }

  /**
   * Column positions follow the SELECT's TaskDbo.*, ChecklistTaskDbo.*, DefectDbo.* order. Indexes
   * 0 to 14 are TaskDbo, and later indexes cover the checklist task and then the defect. Columns
   * that can be null are mapped to null, including defect columns left NULL when the LEFT JOIN
   * finds no defect. A checklist task with two defects yields two rows for the same task.
   */
  override fun findChecklistTask(taskId: String): Query<FindChecklistTask> = FindChecklistTaskQuery(taskId) { cursor ->
    FindChecklistTask(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4)!!.toInt(),
      database.TaskDboAdapter.task_typeAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)!!,
      cursor.getString(7),
      cursor.getString(8)?.let { database.TaskDboAdapter.general_task_typeAdapter.decode(it) },
      cursor.getString(9),
      cursor.getLong(10)?.toInt(),
      cursor.getLong(11)?.toInt(),
      cursor.getString(12)?.let { database.TaskDboAdapter.task_result_templatesAdapter.decode(it) },
      cursor.getString(13),
      cursor.getLong(14)!! == 1L,
      cursor.getString(15)!!,
      cursor.getString(16)!!,
      cursor.getLong(17)!!.toInt(),
      cursor.getString(18),
      cursor.getString(19),
      cursor.getString(20),
      cursor.getString(21),
      cursor.getLong(22)!!.toInt(),
      cursor.getString(23),
      cursor.getString(24)?.let { database.ChecklistTaskDboAdapter.soft_due_dateAdapter.decode(it) },
      cursor.getString(25),
      cursor.getString(26),
      cursor.getString(27),
      cursor.getString(28),
      cursor.getString(29),
      cursor.getString(30),
      cursor.getString(31)?.let { database.DefectDboAdapter.due_dateAdapter.decode(it) },
      cursor.getString(32),
      cursor.getString(33),
      cursor.getString(34),
      cursor.getString(35)?.let { database.DefectDboAdapter.psc_codeAdapter.decode(it) },
      cursor.getString(36)?.let { database.DefectDboAdapter.qhse_codeAdapter.decode(it) },
      cursor.getString(37),
      cursor.getString(38)?.let { database.DefectDboAdapter.rectified_prior_disembarkingAdapter.decode(it) },
      cursor.getString(39)?.let { database.DefectDboAdapter.departmentAdapter.decode(it) },
      cursor.getString(40),
      cursor.getString(41)?.let { database.DefectDboAdapter.evidence_requiredAdapter.decode(it) },
      cursor.getString(42)
    )
  }

  /**
   * Uses the same 43-column mapping as findChecklistTask, applied to every checklist task in a
   * section.
   */
  override fun findTaskAndChecklistWithDefect(sectionId: String): Query<FindTaskAndChecklistWithDefect> = FindTaskAndChecklistWithDefectQuery(sectionId) { cursor ->
    FindTaskAndChecklistWithDefect(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4)!!.toInt(),
      database.TaskDboAdapter.task_typeAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)!!,
      cursor.getString(7),
      cursor.getString(8)?.let { database.TaskDboAdapter.general_task_typeAdapter.decode(it) },
      cursor.getString(9),
      cursor.getLong(10)?.toInt(),
      cursor.getLong(11)?.toInt(),
      cursor.getString(12)?.let { database.TaskDboAdapter.task_result_templatesAdapter.decode(it) },
      cursor.getString(13),
      cursor.getLong(14)!! == 1L,
      cursor.getString(15)!!,
      cursor.getString(16)!!,
      cursor.getLong(17)!!.toInt(),
      cursor.getString(18),
      cursor.getString(19),
      cursor.getString(20),
      cursor.getString(21),
      cursor.getLong(22)!!.toInt(),
      cursor.getString(23),
      cursor.getString(24)?.let { database.ChecklistTaskDboAdapter.soft_due_dateAdapter.decode(it) },
      cursor.getString(25),
      cursor.getString(26),
      cursor.getString(27),
      cursor.getString(28),
      cursor.getString(29),
      cursor.getString(30),
      cursor.getString(31)?.let { database.DefectDboAdapter.due_dateAdapter.decode(it) },
      cursor.getString(32),
      cursor.getString(33),
      cursor.getString(34),
      cursor.getString(35)?.let { database.DefectDboAdapter.psc_codeAdapter.decode(it) },
      cursor.getString(36)?.let { database.DefectDboAdapter.qhse_codeAdapter.decode(it) },
      cursor.getString(37),
      cursor.getString(38)?.let { database.DefectDboAdapter.rectified_prior_disembarkingAdapter.decode(it) },
      cursor.getString(39)?.let { database.DefectDboAdapter.departmentAdapter.decode(it) },
      cursor.getString(40),
      cursor.getString(41)?.let { database.DefectDboAdapter.evidence_requiredAdapter.decode(it) },
      cursor.getString(42)
    )
  }

  /**
   * Indexes 0 to 14 are TaskDbo, and 15 onward come from CertificateTaskDbo. Columns 17 and 18 are
   * nullable 1/0 booleans, while 24 is a required boolean read with !!. The five dates decode
   * through their own CertificateTaskDbo adapters, and NULL stays null.
   */
  override fun findCertificateTask(taskId: String): Query<FindCertificateTask> = FindCertificateTaskQuery(taskId) { cursor ->
    FindCertificateTask(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4)!!.toInt(),
      database.TaskDboAdapter.task_typeAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)!!,
      cursor.getString(7),
      cursor.getString(8)?.let { database.TaskDboAdapter.general_task_typeAdapter.decode(it) },
      cursor.getString(9),
      cursor.getLong(10)?.toInt(),
      cursor.getLong(11)?.toInt(),
      cursor.getString(12)?.let { database.TaskDboAdapter.task_result_templatesAdapter.decode(it) },
      cursor.getString(13),
      cursor.getLong(14)!! == 1L,
      cursor.getString(15)!!,
      cursor.getString(16)!!,
      cursor.getLong(17)?.let { it == 1L },
      cursor.getLong(18)?.let { it == 1L },
      cursor.getString(19)?.let { database.CertificateTaskDboAdapter.date_of_issueAdapter.decode(it) },
      cursor.getString(20)?.let { database.CertificateTaskDboAdapter.date_of_expiryAdapter.decode(it) },
      cursor.getString(21)?.let { database.CertificateTaskDboAdapter.next_annual_duedateAdapter.decode(it) },
      cursor.getString(22)?.let { database.CertificateTaskDboAdapter.next_intermediate_duedateAdapter.decode(it) },
      cursor.getString(23)?.let { database.CertificateTaskDboAdapter.next_renewal_duedateAdapter.decode(it) },
      cursor.getLong(24)!! == 1L
    )
  }

  /**
   * Uses the same 25-column certificate mapping, applied to every certificate task in a section.
   */
  override fun findTaskWithCertificateTask(sectionId: String): Query<FindTaskWithCertificateTask> = FindTaskWithCertificateTaskQuery(sectionId) { cursor ->
    FindTaskWithCertificateTask(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4)!!.toInt(),
      database.TaskDboAdapter.task_typeAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)!!,
      cursor.getString(7),
      cursor.getString(8)?.let { database.TaskDboAdapter.general_task_typeAdapter.decode(it) },
      cursor.getString(9),
      cursor.getLong(10)?.toInt(),
      cursor.getLong(11)?.toInt(),
      cursor.getString(12)?.let { database.TaskDboAdapter.task_result_templatesAdapter.decode(it) },
      cursor.getString(13),
      cursor.getLong(14)!! == 1L,
      cursor.getString(15)!!,
      cursor.getString(16)!!,
      cursor.getLong(17)?.let { it == 1L },
      cursor.getLong(18)?.let { it == 1L },
      cursor.getString(19)?.let { database.CertificateTaskDboAdapter.date_of_issueAdapter.decode(it) },
      cursor.getString(20)?.let { database.CertificateTaskDboAdapter.date_of_expiryAdapter.decode(it) },
      cursor.getString(21)?.let { database.CertificateTaskDboAdapter.next_annual_duedateAdapter.decode(it) },
      cursor.getString(22)?.let { database.CertificateTaskDboAdapter.next_intermediate_duedateAdapter.decode(it) },
      cursor.getString(23)?.let { database.CertificateTaskDboAdapter.next_renewal_duedateAdapter.decode(it) },
      cursor.getLong(24)!! == 1L
    )
  }

  /**
   * Reads three ids and then, for the section, form and inspection in turn, weight_sum and
   * weighted_score_sum as Int and weighted_score as Double. For example, index 6 is
   * FormDbo.weight_sum. Every column uses !!, so a NULL sum or score throws when the row is
   * mapped.
   */
  override fun findWeights(taskId: String): Query<FindWeights> = FindWeightsQuery(taskId) { cursor ->
    FindWeights(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!!.toInt(),
      cursor.getLong(4)!!.toInt(),
      cursor.getDouble(5)!!,
      cursor.getLong(6)!!.toInt(),
      cursor.getLong(7)!!.toInt(),
      cursor.getDouble(8)!!,
      cursor.getLong(9)!!.toInt(),
      cursor.getLong(10)!!.toInt(),
      cursor.getDouble(11)!!
    )
  }

  /**
   * Column 0 is the checklist weight and is required. Column 1 is the CASE score, which is null
   * for not-applicable tasks, unmatched rows and unanswered yes/no results.
   */
  override fun scoreAndWeightBySectionId(sectionId: String): Query<ScoreAndWeightBySectionId> = ScoreAndWeightBySectionIdQuery(sectionId) { cursor ->
    ScoreAndWeightBySectionId(
      cursor.getLong(0)!!.toInt(),
      cursor.getLong(1)?.toInt()
    )
  }

  /**
   * Binds the id on each execute; an unknown id produces an empty result.
   */
  private inner class FindByIdQuery<out T : Any>(
    @JvmField
    val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(findById, mapper) {
    override fun execute(): SqlCursor {
      return driver.executeQuery(1166528505, """SELECT * FROM TaskDbo WHERE id = ?""", 1) {
        bindString(1, id)
      }
    }

    override fun toString(): String = "task.sq:findById"
  }

  private inner class FindBySectionIdQuery<out T : Any>(
    @JvmField
    val sectionId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(findBySectionId, mapper) {
    override fun execute(): SqlCursor {
      // Tasks of one section sorted by order_id; ties between equal order_ids come back in no
      // defined order.
      return driver.executeQuery(584801288, """SELECT * FROM TaskDbo WHERE section_id = ? ORDER BY order_id""", 1) {
        bindString(1, sectionId)
      }
    }

    override fun toString(): String = "task.sq:findBySectionId"
  }

  private inner class FindBySectionIdAndSubsectionQuery<out T : Any>(
    @JvmField
    val sectionId: String,
    @JvmField
    val subSection: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(findBySectionIdAndSubsection, mapper) {
    override fun execute(): SqlCursor {
      // Filters on both section_id and sub_section before ordering by order_id.
      return driver.executeQuery(-2140957324, """
      |SELECT * FROM TaskDbo WHERE section_id = ? AND sub_section = ? ORDER BY order_id
      """.trimMargin(), 2) {
        bindString(1, sectionId)
        bindString(2, subSection)
      }
    }

    override fun toString(): String = "task.sq:findBySectionIdAndSubsection"
  }

  private inner class FindTasksByFormIdQuery<out T : Any>(
    @JvmField
    val formId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(findTasksByFormId, mapper) {
    override fun execute(): SqlCursor {
      // Sorts by the section's order first and then by the task's. For example, section order 1's
      // tasks with orders 1 and 2 come before section order 2's task with order 1.
      return driver.executeQuery(-1147267397, """
      |SELECT TaskDbo.* FROM TaskDbo
      |JOIN SectionDbo ON SectionDbo.id = TaskDbo.section_id
      |WHERE SectionDbo.form_id = ?
      |ORDER BY SectionDbo.order_id, TaskDbo.order_id
      """.trimMargin(), 1) {
        bindString(1, formId)
      }
    }

    override fun toString(): String = "task.sq:findTasksByFormId"
  }

  private inner class FindByChecklistTaskIdQuery<out T : Any>(
    @JvmField
    val checklistTaskId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(findByChecklistTaskId, mapper) {
    override fun execute(): SqlCursor {
      // The inner join means only a task that has a ChecklistTaskDbo row with this id is returned.
      return driver.executeQuery(-2133111942, """
      |SELECT TaskDbo.* FROM TaskDbo
      |JOIN ChecklistTaskDbo ON ChecklistTaskDbo.task_id = TaskDbo.id
      |WHERE ChecklistTaskDbo.id = ?
      """.trimMargin(), 1) {
        bindString(1, checklistTaskId)
      }
    }

    override fun toString(): String = "task.sq:findByChecklistTaskId"
  }

  private inner class FindBySectionAndOrderIdQuery<out T : Any>(
    @JvmField
    val sectionId: String,
    @JvmField
    val orderId: Int,
    mapper: (SqlCursor) -> T
  ) : Query<T>(findBySectionAndOrderId, mapper) {
    override fun execute(): SqlCursor {
      // orderId is bound as a Long, matching how insertOrUpdate stores order_id.
      return driver.executeQuery(-337632919, """SELECT * FROM TaskDbo WHERE section_id = ? AND order_id = ?""", 2) {
        bindString(1, sectionId)
        bindLong(2, orderId.toLong())
      }
    }

    override fun toString(): String = "task.sq:findBySectionAndOrderId"
  }

  private inner class FindChecklistTaskQuery<out T : Any>(
    @JvmField
    val taskId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(findChecklistTask, mapper) {
    override fun execute(): SqlCursor {
      // The SELECT's table order fixes the mapper's indexes. Adding a column to TaskDbo or
      // ChecklistTaskDbo shifts every later index in findChecklistTask's mapping. Tasks without a
      // checklist row return nothing because of the inner join.
      return driver.executeQuery(1547646196, """
      |SELECT TaskDbo.*, ChecklistTaskDbo.*, DefectDbo.*
      |FROM TaskDbo
      |JOIN ChecklistTaskDbo ON ChecklistTaskDbo.task_id = TaskDbo.id
      |LEFT JOIN DefectDbo ON DefectDbo.checklist_task_id = ChecklistTaskDbo.id
      |WHERE TaskDbo.id = ?
      """.trimMargin(), 1) {
        bindString(1, taskId)
      }
    }

    override fun toString(): String = "task.sq:findChecklistTask"
  }

  private inner class FindTaskAndChecklistWithDefectQuery<out T : Any>(
    @JvmField
    val sectionId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(findTaskAndChecklistWithDefect, mapper) {
    override fun execute(): SqlCursor {
      // Same join as findChecklistTask, filtered by section and sorted by the task's order_id.
      // Because DefectDbo is LEFT JOINed, checklist tasks without defects still appear.
      return driver.executeQuery(1352616843, """
      |SELECT TaskDbo.*, ChecklistTaskDbo.*, DefectDbo.*
      |FROM TaskDbo
      |JOIN ChecklistTaskDbo ON ChecklistTaskDbo.task_id = TaskDbo.id
      |LEFT JOIN DefectDbo ON DefectDbo.checklist_task_id = ChecklistTaskDbo.id
      |WHERE TaskDbo.section_id = ?
      |ORDER BY TaskDbo.order_id
      """.trimMargin(), 1) {
        bindString(1, sectionId)
      }
    }

    override fun toString(): String = "task.sq:findTaskAndChecklistWithDefect"
  }

  private inner class FindCertificateTaskQuery<out T : Any>(
    @JvmField
    val taskId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(findCertificateTask, mapper) {
    override fun execute(): SqlCursor {
      // The inner join returns rows only for tasks that have a CertificateTaskDbo row, so a
      // non-certificate task yields an empty result.
      return driver.executeQuery(210551406, """
      |SELECT TaskDbo.*, CertificateTaskDbo.*
      |FROM TaskDbo
      |JOIN CertificateTaskDbo ON CertificateTaskDbo.task_id = TaskDbo.id
      |WHERE TaskDbo.id = ?
      """.trimMargin(), 1) {
        bindString(1, taskId)
      }
    }

    override fun toString(): String = "task.sq:findCertificateTask"
  }

  private inner class FindTaskWithCertificateTaskQuery<out T : Any>(
    @JvmField
    val sectionId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(findTaskWithCertificateTask, mapper) {
    override fun execute(): SqlCursor {
      // Lists every certificate task of a section in order_id order; tasks without a certificate
      // row are left out.
      return driver.executeQuery(1235203918, """
      |SELECT TaskDbo.*, CertificateTaskDbo.*
      |FROM TaskDbo
      |JOIN CertificateTaskDbo ON CertificateTaskDbo.task_id = TaskDbo.id
      |WHERE TaskDbo.section_id = ?
      |ORDER BY TaskDbo.order_id
      """.trimMargin(), 1) {
        bindString(1, sectionId)
      }
    }

    override fun toString(): String = "task.sq:findTaskWithCertificateTask"
  }

  private inner class FindWeightsQuery<out T : Any>(
    @JvmField
    val taskId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(findWeights, mapper) {
    override fun execute(): SqlCursor {
      // The three weight_sum columns share a name, but the mapper reads by index, so the duplicate
      // names do not matter. The inner joins return no row when any link from task to section,
      // form or inspection is missing.
      return driver.executeQuery(754432901, """
      |SELECT SectionDbo.id AS sectionId, FormDbo.id AS formId, InspectionDbo.id AS inspectionId,
      |  SectionDbo.weight_sum, SectionDbo.weighted_score_sum, SectionDbo.weighted_score,
      |  FormDbo.weight_sum, FormDbo.weighted_score_sum, FormDbo.weighted_score,
      |  InspectionDbo.weight_sum, InspectionDbo.weighted_score_sum, InspectionDbo.weighted_score
      |FROM TaskDbo
      |JOIN SectionDbo ON SectionDbo.id = TaskDbo.section_id
      |JOIN FormDbo ON FormDbo.id = SectionDbo.form_id
      |JOIN InspectionDbo ON InspectionDbo.id = FormDbo.inspection_id
      |WHERE TaskDbo.id = ?
      """.trimMargin(), 1) {
        bindString(1, taskId)
      }
    }

    override fun toString(): String = "task.sq:findWeights"
  }

  private inner class ScoreAndWeightBySectionIdQuery<out T : Any>(
    @JvmField
    val sectionId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(scoreAndWeightBySectionId, mapper) {
    override fun execute(): SqlCursor {
      // The CASE tests run in order. not_applicable = 1 gives NULL, then a ScoreRank result uses
      // its score, then a yes/no answer scores 5 for 1 and 0 for 0, and anything else is NULL
      // because there is no ELSE. The result-type filter sits in the join's ON clause, so
      // checklist tasks without a scored result still appear once with a NULL score. A task with
      // several scored results appears once per result.
      return driver.executeQuery(116685809, """
      |SELECT ChecklistTaskDbo.weight,
      |  CASE
      |    WHEN TaskResultsDbo.not_applicable = 1 THEN NULL
      |    WHEN TaskResultsDbo.result_type = 'ScoreRank' THEN TaskResultsDbo.score
      |    WHEN TaskResultsDbo.either_yes_no = 1 THEN 5
      |    WHEN TaskResultsDbo.either_yes_no = 0 THEN 0
      |  END AS score
      |FROM ChecklistTaskDbo
      |JOIN TaskDbo ON TaskDbo.id = ChecklistTaskDbo.task_id
      |LEFT JOIN TaskResultsDbo ON TaskResultsDbo.task_id = TaskDbo.id
      |  AND TaskResultsDbo.result_type IN ('ScoreEither', 'ScoreRank')
      |WHERE TaskDbo.section_id = ?
      """.trimMargin(), 1) {
        bindString(1, sectionId)
      }
    }

    /**
     * A fixed label naming the .sq file and statement, regardless of the bound sectionId.
     */
    override fun toString(): String = "task.sq:scoreAndWeightBySectionId"
  }
}
