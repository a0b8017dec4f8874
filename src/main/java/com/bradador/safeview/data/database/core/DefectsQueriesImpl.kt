/*
 * Runs the SQL for the DefectDbo table through a SqlDriver: it reads defects alone or joined with
 * their checklist task, task, section and form rows, counts them per section, and inserts, updates
 * or deletes them. Each read method wraps a cursor-to-value mapper in a private Query subclass,
 * whose execute() builds and binds the statement when the query is run. The mapper reads columns
 * by position and turns stored text into typed values through the adapters on database. Each Query
 * subclass passes one of the copy-on-write lists to its base class. After each write,
 * notifyQueries gets the union of those lists with lists from the other queries objects on
 * database, so listeners of any of them run again.
 */
package com.bradador.safeview.data.database.core

import com.bradador.safeview.data.database.DefectDbo
import com.bradador.safeview.data.database.DefectsQueries
import com.bradador.safeview.data.database.FindChecklistDefectsByInspectionId
import com.bradador.safeview.data.database.FindChecklistTaskByDefectId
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
import kotlin.jvm.functions.FunctionN
import kotlinx.datetime.LocalDate

/**
 * Extends TransacterImpl so that the write methods can use notifyQueries and the categories
 * queries can use createArguments. The database reference supplies the column adapters and the
 * other queries objects whose lists are notified after writes.
 */
internal class DefectsQueriesImpl(
  private val database: SafeViewDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), DefectsQueries {
  /**
   * This list and the nine below it each belong to one read query; each is passed as the first
   * argument of the matching Query subclass. The library's Query keeps its listened-to instances
   * in that list, and every write method hands all ten lists to notifyQueries. Copy-on-write lists
   * let a notification walk a list while listeners are added or removed.
   */
  internal val findAllDefectsByInspectionId: MutableList<Query<*>> = copyOnWriteList()
  internal val findDefectsByInspectionId: MutableList<Query<*>> = copyOnWriteList()
  internal val findChecklistDefectsByInspectionId: MutableList<Query<*>> = copyOnWriteList()
  internal val findDefectsBySection: MutableList<Query<*>> = copyOnWriteList()
  internal val findSectionDefects: MutableList<Query<*>> = copyOnWriteList()
  internal val findDefectById: MutableList<Query<*>> = copyOnWriteList()
  internal val findChecklistTaskByDefectId: MutableList<Query<*>> = copyOnWriteList()
  internal val defectsCountBySectionId: MutableList<Query<*>> = copyOnWriteList()
  internal val defectsCountBySectionIdAndSubsection: MutableList<Query<*>> = copyOnWriteList()
  internal val calculateDefectsBySection: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Builds a query for every DefectDbo row of one inspection. Cursor positions 0 to 16 follow the
   * table's column order, which is also the VALUES order used by insertOrUpdate. Only id (0) and
   * source (6) are read with !!, because they are the only non-null parameters. Each adapted
   * column is decoded only when it is non-null, so a null stored value stays null.
   */
  override fun <T : Any> findAllDefectsByInspectionId(inspectionId: String, mapper: (
    id: String,
    inspection_id: String?,
    checklist_task_id: String?,
    action: String?,
    category: String?,
    due_date: LocalDate?,
    source: String,
    name: String?,
    remarks: String?,
    psc_code: PscCode?,
    qhse_code: QhseCode?,
    suggestive_corrective_action: String?,
    rectified_prior_disembarking: YesNoNa?,
    department: Department?,
    other_department: String?,
    evidence_required: EvidenceRequired?,
    other_evidence_required: String?
  ) -> T): Query<T> = FindAllDefectsByInspectionIdQuery(inspectionId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)?.let { database.DefectDboAdapter.due_dateAdapter.decode(it) },
      cursor.getString(6)!!,
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9)?.let { database.DefectDboAdapter.psc_codeAdapter.decode(it) },
      cursor.getString(10)?.let { database.DefectDboAdapter.qhse_codeAdapter.decode(it) },
      cursor.getString(11),
      cursor.getString(12)?.let { database.DefectDboAdapter.rectified_prior_disembarkingAdapter.decode(it) },
      cursor.getString(13)?.let { database.DefectDboAdapter.departmentAdapter.decode(it) },
      cursor.getString(14),
      cursor.getString(15)?.let { database.DefectDboAdapter.evidence_requiredAdapter.decode(it) },
      cursor.getString(16)
    )
  }

  /**
   * Uses the DefectDbo constructor as the mapper, so its parameter order must stay equal to the 17
   * cursor positions above.
   */
  override fun findAllDefectsByInspectionId(inspectionId: String): Query<DefectDbo> = findAllDefectsByInspectionId(inspectionId, ::DefectDbo)

  /**
   * Same row shape as findAllDefectsByInspectionId, but also limited to rows whose category is in
   * categories. For example, inspectionId "I1" with categories ["A","B"] yields three bound
   * parameters. A row whose category is null never matches the IN list.
   */
  override fun <T : Any> findDefectsByInspectionId(inspectionId: String, categories: Collection<String>, mapper: (
    id: String,
    inspection_id: String?,
    checklist_task_id: String?,
    action: String?,
    category: String?,
    due_date: LocalDate?,
    source: String,
    name: String?,
    remarks: String?,
    psc_code: PscCode?,
    qhse_code: QhseCode?,
    suggestive_corrective_action: String?,
    rectified_prior_disembarking: YesNoNa?,
    department: Department?,
    other_department: String?,
    evidence_required: EvidenceRequired?,
    other_evidence_required: String?
  ) -> T): Query<T> = FindDefectsByInspectionIdQuery(inspectionId, categories) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)?.let { database.DefectDboAdapter.due_dateAdapter.decode(it) },
      cursor.getString(6)!!,
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9)?.let { database.DefectDboAdapter.psc_codeAdapter.decode(it) },
      cursor.getString(10)?.let { database.DefectDboAdapter.qhse_codeAdapter.decode(it) },
      cursor.getString(11),
      cursor.getString(12)?.let { database.DefectDboAdapter.rectified_prior_disembarkingAdapter.decode(it) },
      cursor.getString(13)?.let { database.DefectDboAdapter.departmentAdapter.decode(it) },
      cursor.getString(14),
      cursor.getString(15)?.let { database.DefectDboAdapter.evidence_requiredAdapter.decode(it) },
      cursor.getString(16)
    )
  }

  /**
   * Binds the DefectDbo constructor as the mapper for the filtered inspection query.
   */
  override fun findDefectsByInspectionId(inspectionId: String, categories: Collection<String>): Query<DefectDbo> = findDefectsByInspectionId(inspectionId, categories, ::DefectDbo)

  /**
   * Returns six columns per defect, not a full DefectDbo: the defect id, the section and
   * sub_section names, the task question under the alias task, and category and due_date. due_date
   * is passed on as raw text, without the due_date adapter. The first four are read with !!
   * because the mapper declares them non-null.
   */
  override fun <T : Any> findChecklistDefectsByInspectionId(inspectionId: String, categories: Collection<String>, mapper: (
    id: String,
    section: String,
    sub_section: String,
    task: String,
    category: String?,
    due_date: String?
  ) -> T): Query<T> = FindChecklistDefectsByInspectionIdQuery(inspectionId, categories) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5)
    )
  }

  /**
   * Maps each row into FindChecklistDefectsByInspectionId, whose constructor order must match the
   * six selected columns.
   */
  override fun findChecklistDefectsByInspectionId(inspectionId: String, categories: Collection<String>): Query<FindChecklistDefectsByInspectionId> = findChecklistDefectsByInspectionId(inspectionId, categories, ::FindChecklistDefectsByInspectionId)

  /**
   * Selects the defects whose checklist task belongs to a task in the given section, keeping only
   * the listed categories. Rows are mapped by the same 17 positions as the plain DefectDbo reads,
   * since the statement selects DefectDbo.* only.
   */
  override fun <T : Any> findDefectsBySection(sectionId: String, categories: Collection<String>, mapper: (
    id: String,
    inspection_id: String?,
    checklist_task_id: String?,
    action: String?,
    category: String?,
    due_date: LocalDate?,
    source: String,
    name: String?,
    remarks: String?,
    psc_code: PscCode?,
    qhse_code: QhseCode?,
    suggestive_corrective_action: String?,
    rectified_prior_disembarking: YesNoNa?,
    department: Department?,
    other_department: String?,
    evidence_required: EvidenceRequired?,
    other_evidence_required: String?
  ) -> T): Query<T> = FindDefectsBySectionQuery(sectionId, categories) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)?.let { database.DefectDboAdapter.due_dateAdapter.decode(it) },
      cursor.getString(6)!!,
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9)?.let { database.DefectDboAdapter.psc_codeAdapter.decode(it) },
      cursor.getString(10)?.let { database.DefectDboAdapter.qhse_codeAdapter.decode(it) },
      cursor.getString(11),
      cursor.getString(12)?.let { database.DefectDboAdapter.rectified_prior_disembarkingAdapter.decode(it) },
      cursor.getString(13)?.let { database.DefectDboAdapter.departmentAdapter.decode(it) },
      cursor.getString(14),
      cursor.getString(15)?.let { database.DefectDboAdapter.evidence_requiredAdapter.decode(it) },
      cursor.getString(16)
    )
  }

  /**
   * Binds the DefectDbo constructor to the section query.
   */
  override fun findDefectsBySection(sectionId: String, categories: Collection<String>): Query<DefectDbo> = findDefectsBySection(sectionId, categories, ::DefectDbo)

  /**
   * Runs the same statement text and mapping as findDefectsBySection, but registers in the
   * findSectionDefects list, so its listeners are tracked apart from that query's listeners.
   */
  override fun <T : Any> findSectionDefects(sectionId: String, categories: Collection<String>, mapper: (
    id: String,
    inspection_id: String?,
    checklist_task_id: String?,
    action: String?,
    category: String?,
    due_date: LocalDate?,
    source: String,
    name: String?,
    remarks: String?,
    psc_code: PscCode?,
    qhse_code: QhseCode?,
    suggestive_corrective_action: String?,
    rectified_prior_disembarking: YesNoNa?,
    department: Department?,
    other_department: String?,
    evidence_required: EvidenceRequired?,
    other_evidence_required: String?
  ) -> T): Query<T> = FindSectionDefectsQuery(sectionId, categories) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)?.let { database.DefectDboAdapter.due_dateAdapter.decode(it) },
      cursor.getString(6)!!,
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9)?.let { database.DefectDboAdapter.psc_codeAdapter.decode(it) },
      cursor.getString(10)?.let { database.DefectDboAdapter.qhse_codeAdapter.decode(it) },
      cursor.getString(11),
      cursor.getString(12)?.let { database.DefectDboAdapter.rectified_prior_disembarkingAdapter.decode(it) },
      cursor.getString(13)?.let { database.DefectDboAdapter.departmentAdapter.decode(it) },
      cursor.getString(14),
      cursor.getString(15)?.let { database.DefectDboAdapter.evidence_requiredAdapter.decode(it) },
      cursor.getString(16)
    )
  }

  /**
   * Binds the DefectDbo constructor to findSectionDefects.
   */
  override fun findSectionDefects(sectionId: String, categories: Collection<String>): Query<DefectDbo> = findSectionDefects(sectionId, categories, ::DefectDbo)

  /**
   * Changes only action, category and due_date of one defect and leaves the other columns as
   * stored. An unknown defectId updates no row, and listeners are still notified.
   */
  override fun updateDefect(action: String?, category: String?, due_date: LocalDate?, defectId: String) {
    driver.execute(964245546, """UPDATE DefectDbo SET action = ?, category = ?, due_date = ? WHERE id = ?""", 4) {
      bindString(1, action)
      bindString(2, category)
      // A null due_date is bound as NULL; otherwise the adapter encodes it to the same text form
      // that the read mappers decode.
      bindString(3, due_date?.let { database.DefectDboAdapter.due_dateAdapter.encode(it) })
      bindString(4, defectId)
    }
    // Passes every defect query list plus image, photo-attachment and task query lists on database
    // to notifyQueries. The library's notifyQueries notifies listeners at once outside a
    // transaction, and defers them to the commit inside one. A Query left out of this union would
    // not refresh after the update.
    notifyQueries(964245546) { database.defectsQueries.findAllDefectsByInspectionId +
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
          database.tasksQueries.findChecklistTask +
          database.tasksQueries.findTaskAndChecklistWithDefect }
  }

  /**
   * Overwrites every column of one defect except id, inspection_id, checklist_task_id and source.
   * A null argument writes NULL rather than keeping the old value.
   */
  override fun update(action: String?, category: String?, due_date: LocalDate?, name: String?, remarks: String?, psc_code: PscCode?, qhse_code: QhseCode?, suggestive_corrective_action: String?, rectified_prior_disembarking: YesNoNa?, department: Department?, other_department: String?, evidence_required: EvidenceRequired?, other_evidence_required: String?, id: String) {
    // The 14 placeholders are numbered in the order they appear in the text, so the binds below
    // must follow that order, with id last for the WHERE clause.
    driver.execute(-836343308, """
        |UPDATE DefectDbo SET action = ?, category = ?, due_date = ?, name = ?, remarks = ?, psc_code = ?, qhse_code = ?,
        |  suggestive_corrective_action = ?, rectified_prior_disembarking = ?, department = ?, other_department = ?,
        |  evidence_required = ?, other_evidence_required = ?
        |WHERE id = ?
        """.trimMargin(), 14) {
      bindString(1, action)
      bindString(2, category)
      // The typed arguments go through the same adapters as the reads, so the stored text can be
      // decoded back by the find methods.
      bindString(3, due_date?.let { database.DefectDboAdapter.due_dateAdapter.encode(it) })
      bindString(4, name)
      bindString(5, remarks)
      bindString(6, psc_code?.let { database.DefectDboAdapter.psc_codeAdapter.encode(it) })
      bindString(7, qhse_code?.let { database.DefectDboAdapter.qhse_codeAdapter.encode(it) })
      bindString(8, suggestive_corrective_action)
      bindString(9, rectified_prior_disembarking?.let { database.DefectDboAdapter.rectified_prior_disembarkingAdapter.encode(it) })
      bindString(10, department?.let { database.DefectDboAdapter.departmentAdapter.encode(it) })
      bindString(11, other_department)
      bindString(12, evidence_required?.let { database.DefectDboAdapter.evidence_requiredAdapter.encode(it) })
      bindString(13, other_evidence_required)
      bindString(14, id)
    }
    // Notifies the same set of query lists as updateDefect, so any open defect, image, photo or
    // task query listeners re-run after this update.
    notifyQueries(-836343308) { database.defectsQueries.findAllDefectsByInspectionId +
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
          database.tasksQueries.findChecklistTask +
          database.tasksQueries.findTaskAndChecklistWithDefect }
  }

  /**
   * Deletes every defect linked to the given checklist task, so zero, one or several rows may go.
   * The notification runs even when nothing was deleted.
   */
  override fun deleteDefectByChecklistTaskId(checklistTaskId: String) {
    driver.execute(-2023510649, """DELETE FROM DefectDbo WHERE checklist_task_id = ?""", 1) {
      bindString(1, checklistTaskId)
    }
    // Notifies the full set of query lists, including the photo and image queries, after the
    // delete.
    notifyQueries(-2023510649) { database.defectsQueries.findAllDefectsByInspectionId +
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
          database.tasksQueries.findChecklistTask +
          database.tasksQueries.findTaskAndChecklistWithDefect }
  }

  /**
   * Looks up one defect by primary key. The resulting Query holds at most one row, or none if the
   * id is unknown, and maps columns by the usual 17 positions.
   */
  override fun <T : Any> findDefectById(defectId: String, mapper: (
    id: String,
    inspection_id: String?,
    checklist_task_id: String?,
    action: String?,
    category: String?,
    due_date: LocalDate?,
    source: String,
    name: String?,
    remarks: String?,
    psc_code: PscCode?,
    qhse_code: QhseCode?,
    suggestive_corrective_action: String?,
    rectified_prior_disembarking: YesNoNa?,
    department: Department?,
    other_department: String?,
    evidence_required: EvidenceRequired?,
    other_evidence_required: String?
  ) -> T): Query<T> = FindDefectByIdQuery(defectId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)?.let { database.DefectDboAdapter.due_dateAdapter.decode(it) },
      cursor.getString(6)!!,
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9)?.let { database.DefectDboAdapter.psc_codeAdapter.decode(it) },
      cursor.getString(10)?.let { database.DefectDboAdapter.qhse_codeAdapter.decode(it) },
      cursor.getString(11),
      cursor.getString(12)?.let { database.DefectDboAdapter.rectified_prior_disembarkingAdapter.decode(it) },
      cursor.getString(13)?.let { database.DefectDboAdapter.departmentAdapter.decode(it) },
      cursor.getString(14),
      cursor.getString(15)?.let { database.DefectDboAdapter.evidence_requiredAdapter.decode(it) },
      cursor.getString(16)
    )
  }

  /**
   * Binds the DefectDbo constructor to the lookup by id.
   */
  override fun findDefectById(defectId: String): Query<DefectDbo> = findDefectById(defectId, ::DefectDbo)

  /**
   * The mapper is a FunctionN because the joined row has 43 columns, and Kotlin function types
   * with more than 22 parameters are represented as FunctionN. Positions 0 to 25 come from
   * TaskDbo.* then ChecklistTaskDbo.*, and positions 26 to 42 are the DefectDbo columns in table
   * order. Integer columns are read as Long and narrowed with toInt(), and position 14 becomes a
   * Boolean only when it equals 1. Defect columns are all read as nullable because the defect side
   * comes from a LEFT JOIN.
   */
  override fun <T : Any> findChecklistTaskByDefectId(defectId: String, mapper: FunctionN<T>): Query<T> = FindChecklistTaskByDefectIdQuery(defectId) { cursor ->
    mapper(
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
   * Supplies a FunctionN mapper that casts each vararg back to the type the cursor mapping
   * produced at the same index. A change to the select list must change the mapping and these
   * casts together, or a cast fails at runtime.
   */
  override fun findChecklistTaskByDefectId(defectId: String): Query<FindChecklistTaskByDefectId> = findChecklistTaskByDefectId(defectId, object : FunctionN<FindChecklistTaskByDefectId> {
    // Declares 43, matching the number of values the cursor mapper passes to invoke.
    override val arity: Int = 43

    // Index i here must equal cursor position i above. For example, args[24] is the decoded
    // soft_due_date LocalDate and args[31] is the defect's due_date.
    override fun invoke(vararg args: Any?): FindChecklistTaskByDefectId = FindChecklistTaskByDefectId(
          args[0] as String,
          args[1] as String,
          args[2] as String,
          args[3] as String,
          args[4] as Int,
          args[5] as TaskType2,
          args[6] as String,
          args[7] as String?,
          args[8] as GeneralTaskType?,
          args[9] as String?,
          args[10] as Int?,
          args[11] as Int?,
          args[12] as List<TaskResultTemplate>?,
          args[13] as String?,
          args[14] as Boolean,
          args[15] as String,
          args[16] as String,
          args[17] as Int,
          args[18] as String?,
          args[19] as String?,
          args[20] as String?,
          args[21] as String?,
          args[22] as Int,
          args[23] as String?,
          args[24] as LocalDate?,
          args[25] as String?,
          args[26] as String?,
          args[27] as String?,
          args[28] as String?,
          args[29] as String?,
          args[30] as String?,
          args[31] as LocalDate?,
          args[32] as String?,
          args[33] as String?,
          args[34] as String?,
          args[35] as PscCode?,
          args[36] as QhseCode?,
          args[37] as String?,
          args[38] as YesNoNa?,
          args[39] as Department?,
          args[40] as String?,
          args[41] as EvidenceRequired?,
          args[42] as String?
        )
  })

  /**
   * Removes one defect by primary key. An unknown id deletes nothing, and listeners are still
   * notified.
   */
  override fun deleteById(id: String) {
    driver.execute(-661880070, """DELETE FROM DefectDbo WHERE id = ?""", 1) {
      bindString(1, id)
    }
    // Notifies the same query lists as the other writes after the delete.
    notifyQueries(-661880070) { database.defectsQueries.findAllDefectsByInspectionId +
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
          database.tasksQueries.findChecklistTask +
          database.tasksQueries.findTaskAndChecklistWithDefect }
  }

  /**
   * COUNT(*) returns exactly one row, 0 when no defect matches, so reading column 0 with !! always
   * finds a value. The count includes every category, and only defects reachable through a
   * checklist task in the section are counted.
   */
  override fun defectsCountBySectionId(section_id: String): Query<Long> = DefectsCountBySectionIdQuery(section_id) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Counts a section's defects whose task also has the given sub_section. It returns 0 when either
   * does not match.
   */
  override fun defectsCountBySectionIdAndSubsection(section_id: String, sub_section: String): Query<Long> = DefectsCountBySectionIdAndSubsectionQuery(section_id, sub_section) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Counts like defectsCountBySectionId but only the listed categories. With an empty categories
   * collection the count is 0.
   */
  override fun calculateDefectsBySection(sectionId: String, categories: Collection<String>): Query<Long> = CalculateDefectsBySectionQuery(sectionId, categories) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Inserts the defect, or, if a row with the same id exists, overwrites all its other columns
   * with the new values. Listeners are notified either way.
   */
  override fun insertOrUpdate(dbo: DefectDbo) {
    // VALUES lists no column names, so the 17 binds must follow the table's column order. The
    // excluded.* references take the values of the row that failed to insert.
    driver.execute(1587980927, """
        |INSERT INTO DefectDbo VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        |ON CONFLICT(id) DO UPDATE SET inspection_id = excluded.inspection_id, checklist_task_id = excluded.checklist_task_id, action = excluded.action, category = excluded.category, due_date = excluded.due_date, source = excluded.source, name = excluded.name, remarks = excluded.remarks, psc_code = excluded.psc_code, qhse_code = excluded.qhse_code, suggestive_corrective_action = excluded.suggestive_corrective_action, rectified_prior_disembarking = excluded.rectified_prior_disembarking, department = excluded.department, other_department = excluded.other_department, evidence_required = excluded.evidence_required, other_evidence_required = excluded.other_evidence_required
        """.trimMargin(), 17) {
      // Position 1 is the id, the conflict key for the upsert.
      bindString(1, dbo.id)
      bindString(2, dbo.inspection_id)
      bindString(3, dbo.checklist_task_id)
      bindString(4, dbo.action)
      bindString(5, dbo.category)
      // Adapted fields are encoded only when non-null and are otherwise bound as NULL.
      bindString(6, dbo.due_date?.let { database.DefectDboAdapter.due_dateAdapter.encode(it) })
      bindString(7, dbo.source)
      bindString(8, dbo.name)
      bindString(9, dbo.remarks)
      bindString(10, dbo.psc_code?.let { database.DefectDboAdapter.psc_codeAdapter.encode(it) })
      bindString(11, dbo.qhse_code?.let { database.DefectDboAdapter.qhse_codeAdapter.encode(it) })
      bindString(12, dbo.suggestive_corrective_action)
      bindString(13, dbo.rectified_prior_disembarking?.let { database.DefectDboAdapter.rectified_prior_disembarkingAdapter.encode(it) })
      bindString(14, dbo.department?.let { database.DefectDboAdapter.departmentAdapter.encode(it) })
      bindString(15, dbo.other_department)
      bindString(16, dbo.evidence_required?.let { database.DefectDboAdapter.evidence_requiredAdapter.encode(it) })
      bindString(17, dbo.other_evidence_required)
    }
    // Notifies every defect query list and the related image, photo and task lists after the
    // upsert.
    notifyQueries(1587980927) { database.defectsQueries.findAllDefectsByInspectionId +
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
          database.tasksQueries.findChecklistTask +
          database.tasksQueries.findTaskAndChecklistWithDefect }
  }

  /**
   * Holds the inspection id for later re-runs. execute() is called each time the query is run or
   * refreshed after a notification.
   */
  private inner class FindAllDefectsByInspectionIdQuery<out T : Any>(
    @JvmField
    val inspectionId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(findAllDefectsByInspectionId, mapper) {
    /**
     * Uses a fixed identifier and statement text, because the number of parameters never changes.
     */
    override fun execute(): SqlCursor {
      return driver.executeQuery(1818306067, """SELECT * FROM DefectDbo WHERE inspection_id = ?""", 1) {
        bindString(1, inspectionId)
      }
    }

    /**
     * Gives the query's label for logs and debugging.
     */
    override fun toString(): String = "defects.sq:findAllDefectsByInspectionId"
  }

  /**
   * Query for one inspection's defects filtered by a category collection. The collection size
   * decides the statement text.
   */
  private inner class FindDefectsByInspectionIdQuery<out T : Any>(
    @JvmField
    val inspectionId: String,
    @JvmField
    val categories: Collection<String>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(findDefectsByInspectionId, mapper) {
    override fun execute(): SqlCursor {
      // createArguments builds one placeholder per category, e.g. "(?,?)" for two; for an empty
      // collection it builds "()", which matches no rows.
      val categoriesIndexes = createArguments(count = categories.size)
      // Passes null as the identifier because the SQL text changes with categories.size, so no
      // single prepared statement fits every call.
      return driver.executeQuery(null, """
      |SELECT * FROM DefectDbo WHERE inspection_id = ? AND category IN $categoriesIndexes
      """.trimMargin(), 1 + categories.size) {
        bindString(1, inspectionId)
        // Category placeholders start at index 2 because index 1 is taken by inspectionId. For
        // ["A","B"], A is bound at 2 and B at 3.
        categories.forEachIndexed { index, category ->
          bindString(index + 2, category)
        }
      }
    }

    override fun toString(): String = "defects.sq:findDefectsByInspectionId"
  }

  /**
   * Query joining defects up to their form so they can be filtered by the form's inspection and
   * ordered by form, section and task.
   */
  private inner class FindChecklistDefectsByInspectionIdQuery<out T : Any>(
    @JvmField
    val inspectionId: String,
    @JvmField
    val categories: Collection<String>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(findChecklistDefectsByInspectionId, mapper) {
    override fun execute(): SqlCursor {
      // Builds the IN list placeholders from the category count.
      val categoriesIndexes = createArguments(count = categories.size)
      // Inner joins drop any defect without a checklist task, task, section or form row. The
      // inspection is matched on FormDbo.inspection_id, not on DefectDbo.inspection_id. The ORDER
      // BY sorts rows by form order, then section order, then task order.
      return driver.executeQuery(null, """
      |SELECT DefectDbo.id, SectionDbo.section, TaskDbo.sub_section, TaskDbo.question AS task, DefectDbo.category, DefectDbo.due_date
      |FROM DefectDbo
      |JOIN ChecklistTaskDbo ON ChecklistTaskDbo.id = DefectDbo.checklist_task_id
      |JOIN TaskDbo ON TaskDbo.id = ChecklistTaskDbo.task_id
      |JOIN SectionDbo ON SectionDbo.id = TaskDbo.section_id
      |JOIN FormDbo ON FormDbo.id = SectionDbo.form_id
      |WHERE FormDbo.inspection_id = ? AND DefectDbo.category IN $categoriesIndexes
      |ORDER BY FormDbo.order_id, SectionDbo.order_id, TaskDbo.order_id
      """.trimMargin(), 1 + categories.size) {
        bindString(1, inspectionId)
        categories.forEachIndexed { index, category ->
          bindString(index + 2, category)
        }
      }
    }

    override fun toString(): String = "defects.sq:findChecklistDefectsByInspectionId"
  }

  /**
   * Query for a section's defects filtered by category; the section is reached through
   * ChecklistTaskDbo and TaskDbo.
   */
  private inner class FindDefectsBySectionQuery<out T : Any>(
    @JvmField
    val sectionId: String,
    @JvmField
    val categories: Collection<String>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(findDefectsBySection, mapper) {
    /**
     * Uses the same placeholder layout as the inspection queries: sectionId at 1 and categories
     * from 2 on. A null identifier is passed because the text varies with the list size.
     */
    override fun execute(): SqlCursor {
      val categoriesIndexes = createArguments(count = categories.size)
      return driver.executeQuery(null, """
      |SELECT DefectDbo.*
      |FROM DefectDbo
      |JOIN ChecklistTaskDbo ON ChecklistTaskDbo.id = DefectDbo.checklist_task_id
      |JOIN TaskDbo ON TaskDbo.id = ChecklistTaskDbo.task_id
      |WHERE TaskDbo.section_id = ? AND DefectDbo.category IN $categoriesIndexes
      """.trimMargin(), 1 + categories.size) {
        bindString(1, sectionId)
        categories.forEachIndexed { index, category ->
          bindString(index + 2, category)
        }
      }
    }

    override fun toString(): String = "defects.sq:findDefectsBySection"
  }

  /**
   * Same parameters and statement as FindDefectsBySectionQuery, registered in the
   * findSectionDefects list instead.
   */
  private inner class FindSectionDefectsQuery<out T : Any>(
    @JvmField
    val sectionId: String,
    @JvmField
    val categories: Collection<String>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(findSectionDefects, mapper) {
    /**
     * Builds the statement text on each execution from the current categories count, as the other
     * IN-list queries do.
     */
    override fun execute(): SqlCursor {
      val categoriesIndexes = createArguments(count = categories.size)
      return driver.executeQuery(null, """
      |SELECT DefectDbo.*
      |FROM DefectDbo
      |JOIN ChecklistTaskDbo ON ChecklistTaskDbo.id = DefectDbo.checklist_task_id
      |JOIN TaskDbo ON TaskDbo.id = ChecklistTaskDbo.task_id
      |WHERE TaskDbo.section_id = ? AND DefectDbo.category IN $categoriesIndexes
      """.trimMargin(), 1 + categories.size) {
        bindString(1, sectionId)
        categories.forEachIndexed { index, category ->
          bindString(index + 2, category)
        }
      }
    }

    override fun toString(): String = "defects.sq:findSectionDefects"
  }

  /**
   * Single-row lookup by defect id with a fixed statement.
   */
  private inner class FindDefectByIdQuery<out T : Any>(
    @JvmField
    val defectId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(findDefectById, mapper) {
    override fun execute(): SqlCursor {
      // Selects by primary key, so the cursor has zero or one row.
      return driver.executeQuery(290352129, """SELECT * FROM DefectDbo WHERE id = ?""", 1) {
        bindString(1, defectId)
      }
    }

    override fun toString(): String = "defects.sq:findDefectById"
  }

  /**
   * Query that returns a defect together with its task and checklist task rows.
   */
  private inner class FindChecklistTaskByDefectIdQuery<out T : Any>(
    @JvmField
    val defectId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(findChecklistTaskByDefectId, mapper) {
    override fun execute(): SqlCursor {
      // TaskDbo is the driving table, so its columns come first, then ChecklistTaskDbo's, then
      // DefectDbo's; this order sets the 43 cursor positions. The WHERE clause on DefectDbo.id
      // keeps only rows where a defect joined.
      return driver.executeQuery(-751680210, """
      |SELECT TaskDbo.*, ChecklistTaskDbo.*, DefectDbo.*
      |FROM TaskDbo
      |JOIN ChecklistTaskDbo ON ChecklistTaskDbo.task_id = TaskDbo.id
      |LEFT JOIN DefectDbo ON DefectDbo.checklist_task_id = ChecklistTaskDbo.id
      |WHERE DefectDbo.id = ?
      """.trimMargin(), 1) {
        bindString(1, defectId)
      }
    }

    override fun toString(): String = "defects.sq:findChecklistTaskByDefectId"
  }

  /**
   * Counting query for all of a section's defects, whatever their category.
   */
  private inner class DefectsCountBySectionIdQuery<out T : Any>(
    @JvmField
    val section_id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(defectsCountBySectionId, mapper) {
    override fun execute(): SqlCursor {
      // The joins mean that defects without a matching checklist task or task are not counted.
      return driver.executeQuery(1373698039, """
      |SELECT COUNT(*)
      |FROM DefectDbo
      |JOIN ChecklistTaskDbo ON ChecklistTaskDbo.id = DefectDbo.checklist_task_id
      |JOIN TaskDbo ON TaskDbo.id = ChecklistTaskDbo.task_id
      |WHERE TaskDbo.section_id = ?
      """.trimMargin(), 1) {
        bindString(1, section_id)
      }
    }

    override fun toString(): String = "defects.sq:defectsCountBySectionId"
  }

  /**
   * Counting query narrowed by section and sub-section.
   */
  private inner class DefectsCountBySectionIdAndSubsectionQuery<out T : Any>(
    @JvmField
    val section_id: String,
    @JvmField
    val sub_section: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(defectsCountBySectionIdAndSubsection, mapper) {
    override fun execute(): SqlCursor {
      // Both values are bound in order: section_id at 1, sub_section at 2.
      return driver.executeQuery(-1562576121, """
      |SELECT COUNT(*)
      |FROM DefectDbo
      |JOIN ChecklistTaskDbo ON ChecklistTaskDbo.id = DefectDbo.checklist_task_id
      |JOIN TaskDbo ON TaskDbo.id = ChecklistTaskDbo.task_id
      |WHERE TaskDbo.section_id = ? AND TaskDbo.sub_section = ?
      """.trimMargin(), 2) {
        bindString(1, section_id)
        bindString(2, sub_section)
      }
    }

    override fun toString(): String = "defects.sq:defectsCountBySectionIdAndSubsection"
  }

  /**
   * Counting query for a section limited to the given categories; returns a single count.
   */
  private inner class CalculateDefectsBySectionQuery<out T : Any>(
    @JvmField
    val sectionId: String,
    @JvmField
    val categories: Collection<String>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(calculateDefectsBySection, mapper) {
    override fun execute(): SqlCursor {
      val categoriesIndexes = createArguments(count = categories.size)
      // Runs the same joins as defectsCountBySectionId plus the category IN list. A null
      // identifier is passed because the text depends on the list size.
      return driver.executeQuery(null, """
      |SELECT COUNT(*)
      |FROM DefectDbo
      |JOIN ChecklistTaskDbo ON ChecklistTaskDbo.id = DefectDbo.checklist_task_id
      |JOIN TaskDbo ON TaskDbo.id = ChecklistTaskDbo.task_id
      |WHERE TaskDbo.section_id = ? AND DefectDbo.category IN $categoriesIndexes
      """.trimMargin(), 1 + categories.size) {
        // sectionId takes index 1, so the categories fill indexes 2 to categories.size + 1,
        // matching the declared 1 + categories.size parameters.
        bindString(1, sectionId)
        categories.forEachIndexed { index, category ->
          bindString(index + 2, category)
        }
      }
    }

    override fun toString(): String = "defects.sq:calculateDefectsBySection"
  }
}
