/*
 * Holds one immutable, flat record of a checklist task together with its optional finding, action
 * and code details, and prints every field as a readable multi-line block. Being a data class, it
 * gets equality, hashing, copy and componentN over all its constructor properties, while the
 * overridden toString replaces the default one-line form.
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
import kotlinx.datetime.LocalDate

/**
 * id, id_ and id__ are separate properties, and equals and hashCode compare every constructor
 * property. Two records with the same id but different remark values are therefore unequal. The
 * list in task_result_templates is compared element by element.
 */
data class FindChecklistTask(
    val id: String,
    val section_id: String,
    val task_template_id: String,
    val sub_section: String,
    val order_id: Int,
    val task_type: TaskType2,
    val question: String,
    val help_text: String?,
    val general_task_type: GeneralTaskType?,
    val cardinality: String?,
    val min_cardinality: Int?,
    val max_cardinality: Int?,
    val task_result_templates: List<TaskResultTemplate>?,
    val tag: String?,
    val is_completed: Boolean,
    val id_: String,
    val task_id: String,
    val weight: Int,
    val pms: String?,
    val psc: String?,
    val viq: String?,
    val sms: String?,
    val max_due_date: Int,
    val soft_action_required: String?,
    val soft_due_date: LocalDate?,
    val remark: String?,
    val id__: String?,
    val inspection_id: String?,
    val checklist_task_id: String?,
    val action: String?,
    val category: String?,
    val due_date: LocalDate?,
    val source: String?,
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
     * trimMargin removes each line's leading whitespace up to and including the first '|' and
     * drops the blank first and last lines, so the output starts with "FindChecklistTask [" and
     * ends with "]". Null fields print as "null", so the explicit fallback for department and
     * evidence_required gives the same text as a plain template. The list prints in bracketed
     * List.toString form using each element's own toString.
     */
    override fun toString(): String = """
  |FindChecklistTask [
  |  id: $id
  |  section_id: $section_id
  |  task_template_id: $task_template_id
  |  sub_section: $sub_section
  |  order_id: $order_id
  |  task_type: $task_type
  |  question: $question
  |  help_text: $help_text
  |  general_task_type: $general_task_type
  |  cardinality: $cardinality
  |  min_cardinality: $min_cardinality
  |  max_cardinality: $max_cardinality
  |  task_result_templates: $task_result_templates
  |  tag: $tag
  |  is_completed: $is_completed
  |  id_: $id_
  |  task_id: $task_id
  |  weight: $weight
  |  pms: $pms
  |  psc: $psc
  |  viq: $viq
  |  sms: $sms
  |  max_due_date: $max_due_date
  |  soft_action_required: $soft_action_required
  |  soft_due_date: $soft_due_date
  |  remark: $remark
  |  id__: $id__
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
  |  department: ${department?.toString() ?: "null"}
  |  other_department: $other_department
  |  evidence_required: ${evidence_required?.toString() ?: "null"}
  |  other_evidence_required: $other_evidence_required
  |]
  """.trimMargin()
}
