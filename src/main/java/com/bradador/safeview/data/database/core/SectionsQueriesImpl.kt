/*
 * Reads and writes the sections of a form, with a type stored as text and the weight and score
 * fields. Each read comes in two forms. The generic form hands the nine column values to a mapper
 * the caller supplies. The other form passes the SectionDbo constructor. The section type goes
 * through database.SectionDboAdapter on every read and write, so that adapter must decode whatever
 * it encodes. Both writes notify a long list of lookups across defects, forms, inspections,
 * non-conformities, photos, tasks and sections, so each of their observers runs again after a
 * section changes.
 */
package com.bradador.safeview.data.database.core

import com.bradador.safeview.data.database.SectionDbo
import com.bradador.safeview.data.database.SectionsQueries
import com.bradador.safeview.model.audit.SectionType2
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class SectionsQueriesImpl(
  private val database: SafeViewDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), SectionsQueries {
  /**
   * Listener list for FindByFormIdQuery objects. Both writes in this class notify it.
   */
  internal val findByFormId: MutableList<Query<*>> = copyOnWriteList()
  /**
   * Listener list for FindByIdQuery objects. It is notified together with findByFormId.
   */
  internal val findById: MutableList<Query<*>> = copyOnWriteList()

  /**
   * The mapper receives the values by position. Column 4 text becomes SectionType2 through the
   * adapter, the Long columns are narrowed to Int, and weighted_score is read as a Double. Every
   * column uses !!, so a null anywhere throws while mapping.
   */
  override fun <T : Any> findByFormId(formId: String, mapper: (
    id: String,
    form_id: String,
    section_template_id: String,
    section: String,
    section_type: SectionType2,
    order_id: Int,
    weighted_score: Double,
    weighted_score_sum: Int,
    weight_sum: Int
  ) -> T): Query<T> = FindByFormIdQuery(formId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      database.SectionDboAdapter.section_typeAdapter.decode(cursor.getString(4)!!),
      cursor.getLong(5)!!.toInt(),
      cursor.getDouble(6)!!,
      cursor.getLong(7)!!.toInt(),
      cursor.getLong(8)!!.toInt()
    )
  }

  /**
   * Passing ::SectionDbo as the mapper gives SectionDbo rows. Its constructor must take the same
   * nine parameters in the same order.
   */
  override fun findByFormId(formId: String): Query<SectionDbo> = findByFormId(formId, ::SectionDbo)

  /**
   * Uses the same mapping as findByFormId, but filters on the section's own id.
   */
  override fun <T : Any> findById(sectionId: String, mapper: (
    id: String,
    form_id: String,
    section_template_id: String,
    section: String,
    section_type: SectionType2,
    order_id: Int,
    weighted_score: Double,
    weighted_score_sum: Int,
    weight_sum: Int
  ) -> T): Query<T> = FindByIdQuery(sectionId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      database.SectionDboAdapter.section_typeAdapter.decode(cursor.getString(4)!!),
      cursor.getLong(5)!!.toInt(),
      cursor.getDouble(6)!!,
      cursor.getLong(7)!!.toInt(),
      cursor.getLong(8)!!.toInt()
    )
  }

  /**
   * Delegates to the generic overload with the SectionDbo constructor as the mapper.
   */
  override fun findById(sectionId: String): Query<SectionDbo> = findById(sectionId, ::SectionDbo)

  /**
   * The parameter names differ from the columns: weight_score_sum goes into weighted_score_sum,
   * and weight_score goes into weighted_score. The values are bound in SET-clause order, with id
   * last. An id with no row updates nothing.
   */
  override fun updateWeight(weight_sum: Int, weight_score_sum: Int, weight_score: Double, id: String) {
    driver.execute(1243387389, """
        |UPDATE SectionDbo SET weight_sum = ?, weighted_score_sum = ?, weighted_score = ? WHERE id = ?
        """.trimMargin(), 4) {
      bindLong(1, weight_sum.toLong())
      bindLong(2, weight_score_sum.toLong())
      bindDouble(3, weight_score)
      bindString(4, id)
    }
    // The list is built only when notification runs. Inside a transaction it is recorded once for
    // this statement, and each query is notified once when the transaction ends, however many
    // updates ran. Outside a transaction the notification fires at once.
    notifyQueries(1243387389) { database.defectsQueries.findAllDefectsByInspectionId +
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
   * Inserts all nine columns in table order. When the id already exists, it overwrites every
   * column except id instead, so repeating a call with the same object leaves the same row.
   */
  override fun insertOrUpdate(sectionDbo: SectionDbo) {
    driver.execute(-1776613909, """
        |INSERT INTO SectionDbo VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)
        |ON CONFLICT(id) DO UPDATE SET form_id = excluded.form_id, section_template_id = excluded.section_template_id, section = excluded.section, section_type = excluded.section_type, order_id = excluded.order_id, weighted_score = excluded.weighted_score, weighted_score_sum = excluded.weighted_score_sum, weight_sum = excluded.weight_sum
        """.trimMargin(), 9) {
      bindString(1, sectionDbo.id)
      bindString(2, sectionDbo.form_id)
      bindString(3, sectionDbo.section_template_id)
      bindString(4, sectionDbo.section)
      // encode must produce text that decode turns back into the same SectionType2 when reading
      // column 4.
      bindString(5, database.SectionDboAdapter.section_typeAdapter.encode(sectionDbo.section_type))
      bindLong(6, sectionDbo.order_id.toLong())
      bindDouble(7, sectionDbo.weighted_score)
      bindLong(8, sectionDbo.weighted_score_sum.toLong())
      bindLong(9, sectionDbo.weight_sum.toLong())
    }
    // Uses the same notification list as updateWeight, because both writes change columns that
    // those lookups read.
    notifyQueries(-1776613909) { database.defectsQueries.findAllDefectsByInspectionId +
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
   * Adds itself to findByFormId while it is observed. formId is captured and bound again on every
   * execution, so results reflect the table at the time of reading.
   */
  private inner class FindByFormIdQuery<out T : Any>(
    @JvmField
    val formId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(findByFormId, mapper) {
    override fun execute(): SqlCursor {
      // Sections with the same order_id come back in no guaranteed order.
      return driver.executeQuery(-1009405911, """SELECT * FROM SectionDbo WHERE form_id = ? ORDER BY order_id""", 1) {
        bindString(1, formId)
      }
    }

    override fun toString(): String = "sections.sq:findByFormId"
  }

  /**
   * Adds itself to findById while it is observed. sectionId is bound again on every execution.
   */
  private inner class FindByIdQuery<out T : Any>(
    @JvmField
    val sectionId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(findById, mapper) {
    override fun execute(): SqlCursor {
      return driver.executeQuery(1545607097, """SELECT * FROM SectionDbo WHERE id = ?""", 1) {
        bindString(1, sectionId)
      }
    }

    override fun toString(): String = "sections.sq:findById"
  }
}
