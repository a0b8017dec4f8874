/*
 * Declares the reads and writes on defect rows, and inherits transaction support from Transacter.
 * Most lookups come in pairs: a generic form passes every column to a caller-supplied mapper, and
 * a plain form returns DefectDbo. Reads return a Query, so rows are fetched only when the caller
 * executes or observes it. Callers whose writes must land together, such as a delete followed by
 * an insert, can wrap them in a transaction.
 */
package com.bradador.safeview.data.database

import com.bradador.safeview.data.dictionary.Department
import com.bradador.safeview.data.dictionary.EvidenceRequired
import com.bradador.safeview.data.dictionary.PscCode
import com.bradador.safeview.data.dictionary.QhseCode
import com.bradador.safeview.data.dictionary.YesNoNa
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import kotlin.jvm.functions.FunctionN
import kotlinx.datetime.LocalDate

interface DefectsQueries : Transacter {
  /**
   * The mapper's parameters match DefectDbo's constructor in order and type, so passing
   * ::DefectDbo gives the same rows as the plain overload.
   */
  fun <T : Any> findAllDefectsByInspectionId(inspectionId: String, mapper: (id: String, inspection_id: String?, checklist_task_id: String?, action: String?, category: String?, due_date: LocalDate?, source: String, name: String?, remarks: String?, psc_code: PscCode?, qhse_code: QhseCode?, suggestive_corrective_action: String?, rectified_prior_disembarking: YesNoNa?, department: Department?, other_department: String?, evidence_required: EvidenceRequired?, other_evidence_required: String?) -> T): Query<T>

  fun findAllDefectsByInspectionId(inspectionId: String): Query<DefectDbo>

  /**
   * Takes the same mapper shape as findAllDefectsByInspectionId, with an added categories
   * collection passed into the query.
   */
  fun <T : Any> findDefectsByInspectionId(inspectionId: String, categories: Collection<String>, mapper: (id: String, inspection_id: String?, checklist_task_id: String?, action: String?, category: String?, due_date: LocalDate?, source: String, name: String?, remarks: String?, psc_code: PscCode?, qhse_code: QhseCode?, suggestive_corrective_action: String?, rectified_prior_disembarking: YesNoNa?, department: Department?, other_department: String?, evidence_required: EvidenceRequired?, other_evidence_required: String?) -> T): Query<T>

  fun findDefectsByInspectionId(inspectionId: String, categories: Collection<String>): Query<DefectDbo>

  /**
   * Unlike the other finders, this row carries checklist fields (section, sub_section, task) and
   * hands due_date over as a raw String? instead of a LocalDate, so the date adapter is not
   * applied and callers must parse it themselves.
   */
  fun <T : Any> findChecklistDefectsByInspectionId(inspectionId: String, categories: Collection<String>, mapper: (id: String, section: String, sub_section: String, task: String, category: String?, due_date: String?) -> T): Query<T>

  fun findChecklistDefectsByInspectionId(inspectionId: String,
      categories: Collection<String>): Query<FindChecklistDefectsByInspectionId>

  /**
   * Keyed by section id instead of inspection. findSectionDefects below takes the same arguments
   * and mapper shape, so any difference between the two lies in the query behind each name.
   */
  fun <T : Any> findDefectsBySection(sectionId: String, categories: Collection<String>,
      mapper: (id: String, inspection_id: String?, checklist_task_id: String?, action: String?,
      category: String?, due_date: LocalDate?, source: String, name: String?, remarks: String?,
      psc_code: PscCode?, qhse_code: QhseCode?, suggestive_corrective_action: String?,
      rectified_prior_disembarking: YesNoNa?, department: Department?, other_department: String?,
      evidence_required: EvidenceRequired?, other_evidence_required: String?) -> T): Query<T>

  fun findDefectsBySection(sectionId: String, categories: Collection<String>): Query<DefectDbo>

  fun <T : Any> findSectionDefects(sectionId: String, categories: Collection<String>,
      mapper: (id: String, inspection_id: String?, checklist_task_id: String?, action: String?,
      category: String?, due_date: LocalDate?, source: String, name: String?, remarks: String?,
      psc_code: PscCode?, qhse_code: QhseCode?, suggestive_corrective_action: String?,
      rectified_prior_disembarking: YesNoNa?, department: Department?, other_department: String?,
      evidence_required: EvidenceRequired?, other_evidence_required: String?) -> T): Query<T>

  fun findSectionDefects(sectionId: String, categories: Collection<String>): Query<DefectDbo>

  /**
   * Changes only action, category and due_date; every other column, including name and remarks, is
   * not part of this statement.
   */
  fun updateDefect(
    action: String?,
    category: String?,
    due_date: LocalDate?,
    defectId: String
  )

  /**
   * Writes every editable column of the row with this id; inspection_id, checklist_task_id and
   * source are not parameters, so they cannot be changed here.
   */
  fun update(
    action: String?,
    category: String?,
    due_date: LocalDate?,
    name: String?,
    remarks: String?,
    psc_code: PscCode?,
    qhse_code: QhseCode?,
    suggestive_corrective_action: String?,
    rectified_prior_disembarking: YesNoNa?,
    department: Department?,
    other_department: String?,
    evidence_required: EvidenceRequired?,
    other_evidence_required: String?,
    id: String
  )

  /**
   * Keyed by checklist task, not by defect id; deleteById below removes rows by their own id.
   */
  fun deleteDefectByChecklistTaskId(checklistTaskId: String)

  /**
   * Uses the same mapper shape as the other defect finders, so ::DefectDbo fits here too.
   */
  fun <T : Any> findDefectById(defectId: String, mapper: (id: String, inspection_id: String?,
      checklist_task_id: String?, action: String?, category: String?, due_date: LocalDate?,
      source: String, name: String?, remarks: String?, psc_code: PscCode?, qhse_code: QhseCode?,
      suggestive_corrective_action: String?, rectified_prior_disembarking: YesNoNa?,
      department: Department?, other_department: String?, evidence_required: EvidenceRequired?,
      other_evidence_required: String?) -> T): Query<T>

  // The row has more columns than a fixed-arity function type allows, so the mapper takes them as varargs.
  fun <T : Any> findChecklistTaskByDefectId(defectId: String, mapper: FunctionN<T>): Query<T>

  fun findChecklistTaskByDefectId(defectId: String): Query<FindChecklistTaskByDefectId>

  fun deleteById(id: String)

  /**
   * The count arrives as a Query<Long>, so the caller must execute it, for example with
   * executeAsOne, to read the number.
   */
  fun defectsCountBySectionId(section_id: String): Query<Long>

  fun defectsCountBySectionIdAndSubsection(section_id: String, sub_section: String): Query<Long>

  /**
   * Takes the same section id and categories as findDefectsBySection but returns a Long count
   * instead of rows.
   */
  fun calculateDefectsBySection(sectionId: String, categories: Collection<String>): Query<Long>

  fun findDefectById(defectId: String): Query<DefectDbo>

  /**
   * Takes a whole DefectDbo, so every column, including id and source, comes from that object.
   */
  fun insertOrUpdate(dbo: DefectDbo)

}
