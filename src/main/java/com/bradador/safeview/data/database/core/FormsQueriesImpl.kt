/*
 * Reads and writes the forms of an inspection, together with their score totals, and counts the
 * tasks in a form. insertOrUpdate and updateWeight write FormDbo and then notify a long list of
 * queries held by the shared database object, including the defect, task, section, photo and
 * inspection queries. Each read method returns a private inner Query class that keeps its id,
 * registers in its own listener list and runs its SQL on every execute. Columns are mapped by
 * position, so the mappers depend on the table's column order. form_type goes through the adapter
 * that database provides, both when written and when read.
 */
package com.bradador.safeview.data.database.core

import com.bradador.safeview.data.database.FormDbo
import com.bradador.safeview.data.database.FormsQueries
import com.bradador.safeview.model.audit.FormType
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class FormsQueriesImpl(
  private val database: SafeViewDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), FormsQueries {
  /**
   * Each list holds the observed queries of one kind. Any write from insertOrUpdate or
   * updateWeight notifies all five lists together with the lists of the other query classes named
   * there.
   */
  internal val findByInspectionId: MutableList<Query<*>> = copyOnWriteList()
  internal val findById: MutableList<Query<*>> = copyOnWriteList()
  internal val countByInspectionId: MutableList<Query<*>> = copyOnWriteList()
  internal val countTasks: MutableList<Query<*>> = copyOnWriteList()
  internal val countCompletedTasks: MutableList<Query<*>> = copyOnWriteList()

  override fun insertOrUpdate(FormDbo: FormDbo) {
    // This upsert inserts a new id with all ten values. For an existing id it updates the other
    // nine columns in place, so the row keeps its key.
    driver.execute(530591192, """
        |INSERT INTO FormDbo VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        |ON CONFLICT(id) DO UPDATE SET form_template_id = excluded.form_template_id, inspection_id = excluded.inspection_id, name = excluded.name, displayable_form_id = excluded.displayable_form_id, form_type = excluded.form_type, order_id = excluded.order_id, weighted_score = excluded.weighted_score, weighted_score_sum = excluded.weighted_score_sum, weight_sum = excluded.weight_sum
        """.trimMargin(), 10) {
      bindString(1, FormDbo.id)
      bindString(2, FormDbo.form_template_id)
      bindString(3, FormDbo.inspection_id)
      bindString(4, FormDbo.name)
      bindString(5, FormDbo.displayable_form_id)
      // The enum is stored as the text the adapter produces, and findById and findByInspectionId
      // reverse it with decode. Both directions must use the same adapter.
      bindString(6, database.FormDboAdapter.form_typeAdapter.encode(FormDbo.form_type))
      bindLong(7, FormDbo.order_id.toLong())
      bindDouble(8, FormDbo.weighted_score)
      bindLong(9, FormDbo.weighted_score_sum.toLong())
      bindLong(10, FormDbo.weight_sum.toLong())
    }
    // The lambda runs only when notifications are sent, and it sums the lists into one collection.
    // Every query named here has any observers told to re-run, whether or not its result depends
    // on the form that was written.
    notifyQueries(530591192) { database.defectsQueries.findAllDefectsByInspectionId +
          database.defectsQueries.findDefectsByInspectionId +
          database.defectsQueries.findChecklistDefectsByInspectionId +
          database.defectsQueries.findDefectsBySection +
          database.defectsQueries.findSectionDefects +
          database.defectsQueries.findDefectById +
          database.defectsQueries.findChecklistTaskByDefectId +
          database.defectsQueries.defectsCountBySectionId +
          database.defectsQueries.defectsCountBySectionIdAndSubsection +
          database.defectsQueries.calculateDefectsBySection +
          database.formsQueries.findByInspectionId +
          database.formsQueries.findById +
          database.formsQueries.countByInspectionId +
          database.formsQueries.countTasks +
          database.formsQueries.countCompletedTasks +
          database.inspectionsQueries.findByTaskId +
          database.nonConformity2Queries.findById +
          database.nonConformity2Queries.findBySectionId +
          database.nonConformity2Queries.findCustomByInspectionId +
          database.nonConformity2Queries.findSectionNonConformityByInspectionId +
          database.nonConformity2Queries.findSectionNameBySectionId +
          database.nonConformityImagesQueries.findById +
          database.nonConformityImagesQueries.findByNonConformityId +
          database.photoAttachmentQueries.findPhotoAttachmentByTaskId +
          database.photoAttachmentQueries.findPhotoAttachmentByChecklistId +
          database.photoAttachmentQueries.findByDefectId +
          database.sectionsQueries.findByFormId +
          database.sectionsQueries.findById +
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
   * Writes only the three score columns of the form with this id and leaves the other columns as
   * they were. An unknown id updates no row, but the notification still goes out.
   */
  override fun updateWeight(weight_sum: Int, weighted_score_sum: Int, weighted_score: Double, id: String) {
    driver.execute(-1803750353, """
        |UPDATE FormDbo SET weight_sum = ?, weighted_score_sum = ?, weighted_score = ? WHERE id = ?
        """.trimMargin(), 4) {
      // The Int sums are widened to Long for binding. weighted_score is stored as a double and is
      // not worked out here from the two sums.
      bindLong(1, weight_sum.toLong())
      bindLong(2, weighted_score_sum.toLong())
      bindDouble(3, weighted_score)
      bindString(4, id)
    }
    notifyQueries(-1803750353) { database.defectsQueries.findAllDefectsByInspectionId +
          database.defectsQueries.findDefectsByInspectionId +
          database.defectsQueries.findChecklistDefectsByInspectionId +
          database.defectsQueries.findDefectsBySection +
          database.defectsQueries.findSectionDefects +
          database.defectsQueries.findDefectById +
          database.defectsQueries.findChecklistTaskByDefectId +
          database.defectsQueries.defectsCountBySectionId +
          database.defectsQueries.defectsCountBySectionIdAndSubsection +
          database.defectsQueries.calculateDefectsBySection +
          database.formsQueries.findByInspectionId +
          database.formsQueries.findById +
          database.formsQueries.countByInspectionId +
          database.formsQueries.countTasks +
          database.formsQueries.countCompletedTasks +
          database.inspectionsQueries.findByTaskId +
          database.nonConformity2Queries.findById +
          database.nonConformity2Queries.findBySectionId +
          database.nonConformity2Queries.findCustomByInspectionId +
          database.nonConformity2Queries.findSectionNonConformityByInspectionId +
          database.nonConformity2Queries.findSectionNameBySectionId +
          database.nonConformityImagesQueries.findById +
          database.nonConformityImagesQueries.findByNonConformityId +
          database.photoAttachmentQueries.findPhotoAttachmentByTaskId +
          database.photoAttachmentQueries.findPhotoAttachmentByChecklistId +
          database.photoAttachmentQueries.findByDefectId +
          database.sectionsQueries.findByFormId +
          database.sectionsQueries.findById +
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
   * SELECT * is read by position: id, template, inspection, name, an optional displayable id, the
   * decoded form_type, order_id, weighted_score and the two sums. A NULL in any column other than
   * 4 throws through !!. toInt keeps only the low 32 bits of a stored Long.
   */
  override fun findByInspectionId(inspectionId: String): Query<FormDbo> = FindByInspectionIdQuery(inspectionId) { cursor ->
    FormDbo(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      database.FormDboAdapter.form_typeAdapter.decode(cursor.getString(5)!!),
      cursor.getLong(6)!!.toInt(),
      cursor.getDouble(7)!!,
      cursor.getLong(8)!!.toInt(),
      cursor.getLong(9)!!.toInt()
    )
  }

  /**
   * Uses the same mapping as findByInspectionId. The query gives no row for an unknown id, and
   * more than one row only if id is not unique in the table.
   */
  override fun findById(formId: String): Query<FormDbo> = FindByIdQuery(formId) { cursor ->
    FormDbo(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      database.FormDboAdapter.form_typeAdapter.decode(cursor.getString(5)!!),
      cursor.getLong(6)!!.toInt(),
      cursor.getDouble(7)!!,
      cursor.getLong(8)!!.toInt(),
      cursor.getLong(9)!!.toInt()
    )
  }

  override fun countByInspectionId(inspectionId: String): Query<Long> = CountByInspectionIdQuery(inspectionId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * The result counts every task whose section belongs to the form. Example: sections with 3 and 2
   * tasks give 5, and a form with no sections gives 0.
   */
  override fun countTasks(formId: String): Query<Long> = CountTasksQuery(formId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Uses the same join as countTasks but keeps only the tasks with is_completed = 1. In the
   * example with 5 tasks and 4 of them completed, the result is 4, and both counts together give a
   * form's progress.
   */
  override fun countCompletedTasks(formId: String): Query<Long> = CountCompletedTasksQuery(formId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * The inspectionId is captured when the query is made, so re-executing it after a notification
   * reads the same inspection's forms again.
   */
  private inner class FindByInspectionIdQuery<out T : Any>(
    @JvmField
    val inspectionId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(findByInspectionId, mapper) {
    override fun execute(): SqlCursor {
      // order_id sets the order in which forms are returned. Forms that share an order_id come
      // back in an unspecified order.
      return driver.executeQuery(1619025340, """SELECT * FROM FormDbo WHERE inspection_id = ? ORDER BY order_id""", 1) {
        bindString(1, inspectionId)
      }
    }

    override fun toString(): String = "forms.sq:findByInspectionId"
  }

  private inner class FindByIdQuery<out T : Any>(
    @JvmField
    val formId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(findById, mapper) {
    override fun execute(): SqlCursor {
      return driver.executeQuery(717335506, """SELECT * FROM FormDbo WHERE id = ?""", 1) {
        bindString(1, formId)
      }
    }

    override fun toString(): String = "forms.sq:findById"
  }

  private inner class CountByInspectionIdQuery<out T : Any>(
    @JvmField
    val inspectionId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(countByInspectionId, mapper) {
    override fun execute(): SqlCursor {
      return driver.executeQuery(-1004539556, """SELECT COUNT(*) FROM FormDbo WHERE inspection_id = ?""", 1) {
        bindString(1, inspectionId)
      }
    }

    override fun toString(): String = "forms.sq:countByInspectionId"
  }

  private inner class CountTasksQuery<out T : Any>(
    @JvmField
    val formId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(countTasks, mapper) {
    override fun execute(): SqlCursor {
      // The join goes from task to section and filters on the section's form_id. Tasks whose
      // section_id matches no section are left out of the count.
      return driver.executeQuery(2077854453, """
      |SELECT COUNT(*) FROM TaskDbo
      |JOIN SectionDbo ON SectionDbo.id = TaskDbo.section_id
      |WHERE SectionDbo.form_id = ?
      """.trimMargin(), 1) {
        bindString(1, formId)
      }
    }

    override fun toString(): String = "forms.sq:countTasks"
  }

  private inner class CountCompletedTasksQuery<out T : Any>(
    @JvmField
    val formId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(countCompletedTasks, mapper) {
    override fun execute(): SqlCursor {
      // Only the value 1 counts as completed. Tasks whose flag is 0 or NULL are left out.
      return driver.executeQuery(-1018083864, """
      |SELECT COUNT(*) FROM TaskDbo
      |JOIN SectionDbo ON SectionDbo.id = TaskDbo.section_id
      |WHERE SectionDbo.form_id = ? AND TaskDbo.is_completed = 1
      """.trimMargin(), 1) {
        bindString(1, formId)
      }
    }

    override fun toString(): String = "forms.sq:countCompletedTasks"
  }
}
