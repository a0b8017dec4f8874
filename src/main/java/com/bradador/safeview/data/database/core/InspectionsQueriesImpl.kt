/*
 * Reads and writes inspections, which are marked as deleted before they are removed for good, and
 * provides joined views that add embark and disembark port rows and vessel details. Every write
 * method runs one statement and then notifies the same long list of queries across the database,
 * including all five of this class's own lists. Enum, date and timestamp columns pass through the
 * InspectionDboAdapter adapters that database provides, and Boolean columns are stored as 1 or 0.
 * Results are built by column position, so the mappers follow the exact column order of
 * InspectionDbo, of the port table joined twice and of the four vessel aliases. The inner Query
 * classes keep their ids and run their SQL again on each execute.
 */
package com.bradador.safeview.data.database.core

import com.bradador.safeview.data.database.FindInspectionWithVessel
import com.bradador.safeview.data.database.FindInspectionsAudit
import com.bradador.safeview.data.database.InspectionDbo
import com.bradador.safeview.data.database.InspectionsQueries
import com.bradador.safeview.model.audit.InspectionStatus
import com.bradador.safeview.model.audit.InspectionTemplateType
import com.bradador.safeview.model.audit.InspectionType2
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

/**
 * database is the shared owner of every query object and adapter. It is how the notifications here
 * reach the listener lists of other query classes.
 */
internal class InspectionsQueriesImpl(
  private val database: SafeViewDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), InspectionsQueries {
  /**
   * Each list holds the observed queries of one kind. Because every write notifies all five lists,
   * the observers re-query even when their own inspection was not changed.
   */
  internal val findInspectionsAudit: MutableList<Query<*>> = copyOnWriteList()
  internal val findInspectionWithVessel: MutableList<Query<*>> = copyOnWriteList()
  internal val findById: MutableList<Query<*>> = copyOnWriteList()
  internal val findByTaskId: MutableList<Query<*>> = copyOnWriteList()
  internal val findDeletedIds: MutableList<Query<*>> = copyOnWriteList()

  override fun insertOrUpdate(InspectionDbo: InspectionDbo) {
    // With 19 placeholders, every column of InspectionDbo is given in table order. For an existing
    // id, ON CONFLICT updates the other eighteen columns in place. For a new id, it inserts the
    // row.
    driver.execute(-762471822, """
        |INSERT INTO InspectionDbo VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        |ON CONFLICT(id) DO UPDATE SET name = excluded.name, template_id = excluded.template_id, inspection_type = excluded.inspection_type, vessel_id = excluded.vessel_id, created_by = excluded.created_by, created_by_id = excluded.created_by_id, created_at = excluded.created_at, type = excluded.type, weighted_score = excluded.weighted_score, weighted_score_sum = excluded.weighted_score_sum, weight_sum = excluded.weight_sum, own_superintendent = excluded.own_superintendent, embark_date = excluded.embark_date, embark_port_id = excluded.embark_port_id, disembark_date = excluded.disembark_date, disembark_port_id = excluded.disembark_port_id, is_deleted = excluded.is_deleted, status = excluded.status
        """.trimMargin(), 19) {
      bindString(1, InspectionDbo.id)
      bindString(2, InspectionDbo.name)
      bindString(3, InspectionDbo.template_id)
      // The enum goes in as adapter-encoded text, and the read mappers turn it back with the
      // matching decode.
      bindString(4, database.InspectionDboAdapter.inspection_typeAdapter.encode(InspectionDbo.inspection_type))
      bindLong(5, InspectionDbo.vessel_id.toLong())
      bindString(6, InspectionDbo.created_by)
      bindString(7, InspectionDbo.created_by_id)
      bindString(8, database.InspectionDboAdapter.created_atAdapter.encode(InspectionDbo.created_at))
      // A null type, embark date or disembark date skips the adapter and binds SQL NULL. The read
      // side maps NULL back to null.
      bindString(9, InspectionDbo.type?.let { database.InspectionDboAdapter.typeAdapter.encode(it) })
      bindDouble(10, InspectionDbo.weighted_score)
      bindLong(11, InspectionDbo.weighted_score_sum.toLong())
      bindLong(12, InspectionDbo.weight_sum.toLong())
      // The Boolean is stored as 1 or 0, and the mappers read it back by comparing the value with
      // 1L.
      bindLong(13, if (InspectionDbo.own_superintendent) 1L else 0L)
      bindString(14, InspectionDbo.embark_date?.let { database.InspectionDboAdapter.embark_dateAdapter.encode(it) })
      bindString(15, InspectionDbo.embark_port_id)
      bindString(16, InspectionDbo.disembark_date?.let { database.InspectionDboAdapter.disembark_dateAdapter.encode(it) })
      bindString(17, InspectionDbo.disembark_port_id)
      bindLong(18, if (InspectionDbo.is_deleted) 1L else 0L)
      bindString(19, database.InspectionDboAdapter.statusAdapter.encode(InspectionDbo.status))
    }
    // The combined list covers every query that observers use in this database area, so any
    // inspection write refreshes forms, tasks, defects, photos and the inspection lists alike.
    notifyQueries(-762471822) { database.defectsQueries.findAllDefectsByInspectionId +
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
          database.inspectionsQueries.findInspectionsAudit +
          database.inspectionsQueries.findInspectionWithVessel +
          database.inspectionsQueries.findById +
          database.inspectionsQueries.findByTaskId +
          database.inspectionsQueries.findDeletedIds +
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
   * Overwrites only the three score columns of one inspection. An unknown id changes no row but
   * still sends the full notification.
   */
  override fun updateWeight(weight_sum: Int, weighted_score_sum: Int, weighted_score: Double, id: String) {
    driver.execute(712532529, """
        |UPDATE InspectionDbo SET weight_sum = ?, weighted_score_sum = ?, weighted_score = ? WHERE id = ?
        """.trimMargin(), 4) {
      bindLong(1, weight_sum.toLong())
      bindLong(2, weighted_score_sum.toLong())
      bindDouble(3, weighted_score)
      bindString(4, id)
    }
    notifyQueries(712532529) { database.defectsQueries.findAllDefectsByInspectionId +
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
          database.inspectionsQueries.findInspectionsAudit +
          database.inspectionsQueries.findInspectionWithVessel +
          database.inspectionsQueries.findById +
          database.inspectionsQueries.findByTaskId +
          database.inspectionsQueries.findDeletedIds +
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
   * The mapper reads columns 0 to 18 as InspectionDbo, with the same non-null rules as findById.
   * It reads 19 to 24 as the embark port and 25 to 30 as the disembark port, each as four strings,
   * a 1/0 flag and a string. Columns 31 to 34 are the vessel aliases. Because of the LEFT JOINs,
   * every port and vessel column may be NULL, so those flags use let and stay null. Rows with
   * is_deleted set are left out. created_at DESC compares the encoded text, so the newest appear
   * first only if that encoding sorts in time order.
   */
  override fun findInspectionsAudit(): Query<FindInspectionsAudit> = Query(2091803865, findInspectionsAudit, driver, "inspections.sq", "findInspectionsAudit", """
      |SELECT InspectionDbo.*, ep.*, dp.*, VesselDbo.name AS vesselName, VesselDbo.imo_number AS vesselImoNumber,
      |  VesselDbo.techgroup AS vesselTechgroup, VesselTypeDbo.type AS vesselType
      |FROM InspectionDbo
      |LEFT JOIN PortDbo ep ON ep.key = InspectionDbo.embark_port_id
      |LEFT JOIN PortDbo dp ON dp.key = InspectionDbo.disembark_port_id
      |LEFT JOIN VesselDbo ON VesselDbo.id = InspectionDbo.vessel_id
      |LEFT JOIN VesselTypeDbo ON VesselTypeDbo.id = VesselDbo.vessel_type_id
      |WHERE InspectionDbo.is_deleted = 0
      |ORDER BY InspectionDbo.created_at DESC
      """.trimMargin())
  { cursor ->
    FindInspectionsAudit(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      database.InspectionDboAdapter.inspection_typeAdapter.decode(cursor.getString(3)!!),
      cursor.getLong(4)!!.toInt(),
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      database.InspectionDboAdapter.created_atAdapter.decode(cursor.getString(7)!!),
      cursor.getString(8)?.let { database.InspectionDboAdapter.typeAdapter.decode(it) },
      cursor.getDouble(9)!!,
      cursor.getLong(10)!!.toInt(),
      cursor.getLong(11)!!.toInt(),
      cursor.getLong(12)!! == 1L,
      cursor.getString(13)?.let { database.InspectionDboAdapter.embark_dateAdapter.decode(it) },
      cursor.getString(14),
      cursor.getString(15)?.let { database.InspectionDboAdapter.disembark_dateAdapter.decode(it) },
      cursor.getString(16),
      cursor.getLong(17)!! == 1L,
      database.InspectionDboAdapter.statusAdapter.decode(cursor.getString(18)!!),
      cursor.getString(19),
      cursor.getString(20),
      cursor.getString(21),
      cursor.getString(22),
      cursor.getLong(23)?.let { it == 1L },
      cursor.getString(24),
      cursor.getString(25),
      cursor.getString(26),
      cursor.getString(27),
      cursor.getString(28),
      cursor.getLong(29)?.let { it == 1L },
      cursor.getString(30),
      cursor.getString(31),
      cursor.getString(32),
      cursor.getString(33),
      cursor.getString(34)
    )
  }

  /**
   * Uses the same 35-column mapping as findInspectionsAudit, for one id. It has no is_deleted
   * filter, so an inspection marked as deleted is still returned. An unknown id gives no row.
   */
  override fun findInspectionWithVessel(id: String): Query<FindInspectionWithVessel> = FindInspectionWithVesselQuery(id) { cursor ->
    FindInspectionWithVessel(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      database.InspectionDboAdapter.inspection_typeAdapter.decode(cursor.getString(3)!!),
      cursor.getLong(4)!!.toInt(),
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      database.InspectionDboAdapter.created_atAdapter.decode(cursor.getString(7)!!),
      cursor.getString(8)?.let { database.InspectionDboAdapter.typeAdapter.decode(it) },
      cursor.getDouble(9)!!,
      cursor.getLong(10)!!.toInt(),
      cursor.getLong(11)!!.toInt(),
      cursor.getLong(12)!! == 1L,
      cursor.getString(13)?.let { database.InspectionDboAdapter.embark_dateAdapter.decode(it) },
      cursor.getString(14),
      cursor.getString(15)?.let { database.InspectionDboAdapter.disembark_dateAdapter.decode(it) },
      cursor.getString(16),
      cursor.getLong(17)!! == 1L,
      database.InspectionDboAdapter.statusAdapter.decode(cursor.getString(18)!!),
      cursor.getString(19),
      cursor.getString(20),
      cursor.getString(21),
      cursor.getString(22),
      cursor.getLong(23)?.let { it == 1L },
      cursor.getString(24),
      cursor.getString(25),
      cursor.getString(26),
      cursor.getString(27),
      cursor.getString(28),
      cursor.getLong(29)?.let { it == 1L },
      cursor.getString(30),
      cursor.getString(31),
      cursor.getString(32),
      cursor.getString(33),
      cursor.getString(34)
    )
  }

  /**
   * Maps SELECT * back to InspectionDbo by position, in the same column order that insertOrUpdate
   * binds. A NULL in a non-null column such as created_at throws through !!.
   */
  override fun findById(id: String): Query<InspectionDbo> = FindByIdQuery(id) { cursor ->
    InspectionDbo(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      database.InspectionDboAdapter.inspection_typeAdapter.decode(cursor.getString(3)!!),
      cursor.getLong(4)!!.toInt(),
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      database.InspectionDboAdapter.created_atAdapter.decode(cursor.getString(7)!!),
      cursor.getString(8)?.let { database.InspectionDboAdapter.typeAdapter.decode(it) },
      cursor.getDouble(9)!!,
      cursor.getLong(10)!!.toInt(),
      cursor.getLong(11)!!.toInt(),
      cursor.getLong(12)!! == 1L,
      cursor.getString(13)?.let { database.InspectionDboAdapter.embark_dateAdapter.decode(it) },
      cursor.getString(14),
      cursor.getString(15)?.let { database.InspectionDboAdapter.disembark_dateAdapter.decode(it) },
      cursor.getString(16),
      cursor.getLong(17)!! == 1L,
      database.InspectionDboAdapter.statusAdapter.decode(cursor.getString(18)!!)
    )
  }

  /**
   * Returns the inspection that owns the task, found through its section and form, and maps it
   * exactly like findById. An unknown task, or a broken link in the chain, gives no row.
   */
  override fun findByTaskId(taskId: String): Query<InspectionDbo> = FindByTaskIdQuery(taskId) { cursor ->
    InspectionDbo(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      database.InspectionDboAdapter.inspection_typeAdapter.decode(cursor.getString(3)!!),
      cursor.getLong(4)!!.toInt(),
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      database.InspectionDboAdapter.created_atAdapter.decode(cursor.getString(7)!!),
      cursor.getString(8)?.let { database.InspectionDboAdapter.typeAdapter.decode(it) },
      cursor.getDouble(9)!!,
      cursor.getLong(10)!!.toInt(),
      cursor.getLong(11)!!.toInt(),
      cursor.getLong(12)!! == 1L,
      cursor.getString(13)?.let { database.InspectionDboAdapter.embark_dateAdapter.decode(it) },
      cursor.getString(14),
      cursor.getString(15)?.let { database.InspectionDboAdapter.disembark_dateAdapter.decode(it) },
      cursor.getString(16),
      cursor.getLong(17)!! == 1L,
      database.InspectionDboAdapter.statusAdapter.decode(cursor.getString(18)!!)
    )
  }

  /**
   * Lists the ids of the inspections that markAsDeleted has flagged but that are still stored.
   * deleteById removes them from this list, and so does an insertOrUpdate that writes is_deleted
   * as false.
   */
  override fun findDeletedIds(): Query<String> = Query(1295845007, findDeletedIds, driver, "inspections.sq", "findDeletedIds", """SELECT id FROM InspectionDbo WHERE is_deleted = 1""")
  { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Marking as deleted only sets is_deleted. The row and its related data stay in place, and
   * findInspectionsAudit hides the row while findDeletedIds lists it. Calling it twice on the same
   * id gives the same result.
   */
  override fun markAsDeleted(id: String) {
    driver.execute(1304001900, """UPDATE InspectionDbo SET is_deleted = 1 WHERE id = ?""", 1) {
      bindString(1, id)
    }
    // findDeletedIds and findInspectionsAudit are both in this list, so the item moves from the
    // visible list to the deleted list in a single notification.
    notifyQueries(1304001900) { database.defectsQueries.findAllDefectsByInspectionId +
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
          database.inspectionsQueries.findInspectionsAudit +
          database.inspectionsQueries.findInspectionWithVessel +
          database.inspectionsQueries.findById +
          database.inspectionsQueries.findByTaskId +
          database.inspectionsQueries.findDeletedIds +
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
   * Removes the inspection row itself, which takes it out of findDeletedIds and of every lookup by
   * id. Rows in other tables are not touched by this statement.
   */
  override fun deleteById(id: String) {
    driver.execute(-333450122, """DELETE FROM InspectionDbo WHERE id = ?""", 1) {
      bindString(1, id)
    }
    // After the row is gone, queries that refer to it re-run, and the lookups by id for that
    // inspection return no row.
    notifyQueries(-333450122) { database.defectsQueries.findAllDefectsByInspectionId +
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
          database.inspectionsQueries.findInspectionsAudit +
          database.inspectionsQueries.findInspectionWithVessel +
          database.inspectionsQueries.findById +
          database.inspectionsQueries.findByTaskId +
          database.inspectionsQueries.findDeletedIds +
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
   * Updates only the voyage and classification fields of one inspection: the two dates, the two
   * port ids, the superintendent flag and type. Name, scores, status and deletion state keep their
   * stored values.
   */
  override fun updateInspection(embark_date: LocalDate?, embark_port_id: String?, disembark_date: LocalDate?, disembark_port_id: String?, own_superintendent: Boolean, type: InspectionType2?, id: String) {
    driver.execute(1871143300, """
        |UPDATE InspectionDbo SET embark_date = ?, embark_port_id = ?, disembark_date = ?, disembark_port_id = ?,
        |  own_superintendent = ?, type = ?
        |WHERE id = ?
        """.trimMargin(), 7) {
      // Passing null for a date or a port id clears that column to NULL. It does not keep the
      // previous value.
      bindString(1, embark_date?.let { database.InspectionDboAdapter.embark_dateAdapter.encode(it) })
      bindString(2, embark_port_id)
      bindString(3, disembark_date?.let { database.InspectionDboAdapter.disembark_dateAdapter.encode(it) })
      bindString(4, disembark_port_id)
      // false is stored as 0, which the mappers read back as false.
      bindLong(5, if (own_superintendent) 1L else 0L)
      bindString(6, type?.let { database.InspectionDboAdapter.typeAdapter.encode(it) })
      bindString(7, id)
    }
    // Port ids changed here alter the LEFT JOIN results, and the findInspectionsAudit and
    // findInspectionWithVessel lists in this notification pick that change up.
    notifyQueries(1871143300) { database.defectsQueries.findAllDefectsByInspectionId +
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
          database.inspectionsQueries.findInspectionsAudit +
          database.inspectionsQueries.findInspectionWithVessel +
          database.inspectionsQueries.findById +
          database.inspectionsQueries.findByTaskId +
          database.inspectionsQueries.findDeletedIds +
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
   * Writes only the status column, as text from statusAdapter. An unknown id changes nothing but
   * still notifies.
   */
  override fun updateStatus(status: InspectionStatus, id: String) {
    driver.execute(1454723692, """UPDATE InspectionDbo SET status = ? WHERE id = ?""", 2) {
      bindString(1, database.InspectionDboAdapter.statusAdapter.encode(status))
      bindString(2, id)
    }
    // This is the same full notification as the other writes, so any view that shows the status
    // re-reads it.
    notifyQueries(1454723692) { database.defectsQueries.findAllDefectsByInspectionId +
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
          database.inspectionsQueries.findInspectionsAudit +
          database.inspectionsQueries.findInspectionWithVessel +
          database.inspectionsQueries.findById +
          database.inspectionsQueries.findByTaskId +
          database.inspectionsQueries.findDeletedIds +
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
   * Keeps the id for re-execution and registers in the findInspectionWithVessel list. The mapper
   * passed in from findInspectionWithVessel turns each row into the flat result type.
   */
  private inner class FindInspectionWithVesselQuery<out T : Any>(
    @JvmField
    val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(findInspectionWithVessel, mapper) {
    override fun execute(): SqlCursor {
      // Each port key is joined to its own alias, ep or dp, so both port rows appear side by side
      // in one result row. VesselTypeDbo is reached only through VesselDbo, so when there is no
      // vessel the vessel type is NULL as well.
      return driver.executeQuery(-210014248, """
      |SELECT InspectionDbo.*, ep.*, dp.*, VesselDbo.name AS vesselName, VesselDbo.imo_number AS vesselImoNumber,
      |  VesselDbo.techgroup AS vesselTechgroup, VesselTypeDbo.type AS vesselType
      |FROM InspectionDbo
      |LEFT JOIN PortDbo ep ON ep.key = InspectionDbo.embark_port_id
      |LEFT JOIN PortDbo dp ON dp.key = InspectionDbo.disembark_port_id
      |LEFT JOIN VesselDbo ON VesselDbo.id = InspectionDbo.vessel_id
      |LEFT JOIN VesselTypeDbo ON VesselTypeDbo.id = VesselDbo.vessel_type_id
      |WHERE InspectionDbo.id = ?
      """.trimMargin(), 1) {
        bindString(1, id)
      }
    }

    /**
     * This label names the source file and query, which is what shows up when a query is logged or
     * inspected.
     */
    override fun toString(): String = "inspections.sq:findInspectionWithVessel"
  }

  /**
   * This is a separate class from FormsQueriesImpl's FindByIdQuery of the same name. Because each
   * is a private inner class of its own owner, the two never clash.
   */
  private inner class FindByIdQuery<out T : Any>(
    @JvmField
    val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(findById, mapper) {
    override fun execute(): SqlCursor {
      // Selects all columns in table order, which is the order the findById mapper reads.
      return driver.executeQuery(184540449, """SELECT * FROM InspectionDbo WHERE id = ?""", 1) {
        bindString(1, id)
      }
    }

    override fun toString(): String = "inspections.sq:findById"
  }

  /**
   * Keeps the task id and registers in the findByTaskId list, so a form or task change that
   * notifies the list re-runs the same lookup.
   */
  private inner class FindByTaskIdQuery<out T : Any>(
    @JvmField
    val taskId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(findByTaskId, mapper) {
    override fun execute(): SqlCursor {
      // Three inner joins go from the inspection down to the task. If a task's section, form or
      // inspection is missing, the result is empty. Only InspectionDbo.* is selected, so the
      // columns match the InspectionDbo mapper exactly.
      return driver.executeQuery(-290569789, """
      |SELECT InspectionDbo.* FROM InspectionDbo
      |JOIN FormDbo ON FormDbo.inspection_id = InspectionDbo.id
      |JOIN SectionDbo ON SectionDbo.form_id = FormDbo.id
      |JOIN TaskDbo ON TaskDbo.section_id = SectionDbo.id
      |WHERE TaskDbo.id = ?
      """.trimMargin(), 1) {
        bindString(1, taskId)
      }
    }

    /**
     * This label names the source file and query for logs and debugging, just like the other query
     * classes.
     */
    override fun toString(): String = "inspections.sq:findByTaskId"
  }
}
