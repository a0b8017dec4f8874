/*
 * Holds one row of the defects table as an immutable value, plus the converters its typed columns
 * need. Only id and source are non-null; every other column may be empty. The due date and the
 * five code or choice columns are stored as strings, and Adapter supplies one ColumnAdapter per
 * such column so that values can be converted both to and from the table.
 */
package com.bradador.safeview.data.database

import com.bradador.safeview.data.dictionary.Department
import com.bradador.safeview.data.dictionary.EvidenceRequired
import com.bradador.safeview.data.dictionary.PscCode
import com.bradador.safeview.data.dictionary.QhseCode
import com.bradador.safeview.data.dictionary.YesNoNa
import com.squareup.sqldelight.ColumnAdapter
import kotlinx.datetime.LocalDate

data class DefectDbo(
  val id: String,
  val inspection_id: String?,
  val checklist_task_id: String?,
  val action: String?,
  val category: String?,
  val due_date: LocalDate?,
  val source: String,
  val name: String?,
  val remarks: String?,
  val psc_code: PscCode?,
  val qhse_code: QhseCode?,
  val suggestive_corrective_action: String?,
  val rectified_prior_disembarking: YesNoNa?,
  val department: Department?,
  val other_department: String?,
  val evidence_required: EvidenceRequired?,
  val other_evidence_required: String?
) {
  /**
   * Prints one field per line; trimMargin strips each line up to and including its leading pipe,
   * so the source indentation never reaches the output.
   */
  override fun toString(): String = """
  |DefectDbo [
  |  id: $id
  |  inspection_id: $inspection_id
  |  checklist_task_id: $checklist_task_id
  |  action: $action
  |  category: $category
  |  due_date: $due_date
  |  source: $source
  |  name: $name
  |  remarks: $remarks
  |  psc_code: $psc_code
  |  qhse_code: $qhse_code
  |  suggestive_corrective_action: $suggestive_corrective_action
  |  rectified_prior_disembarking: $rectified_prior_disembarking
  |  department: $department
  |  other_department: $other_department
  |  evidence_required: $evidence_required
  |  other_evidence_required: $other_evidence_required
  |]
  """.trimMargin()

  /**
   * All six converters are required, each mapping its typed value to the String kept in that
   * column.
   */
  class Adapter(
    val due_dateAdapter: ColumnAdapter<LocalDate, String>,
    val psc_codeAdapter: ColumnAdapter<PscCode, String>,
    val qhse_codeAdapter: ColumnAdapter<QhseCode, String>,
    val rectified_prior_disembarkingAdapter: ColumnAdapter<YesNoNa, String>,
    val departmentAdapter: ColumnAdapter<Department, String>,
    val evidence_requiredAdapter: ColumnAdapter<EvidenceRequired, String>
  )
}
