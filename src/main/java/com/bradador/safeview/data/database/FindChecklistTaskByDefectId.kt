/*
 * Holds one result row that puts a checklist task's question, type and cardinality fields beside a
 * second record keyed by task_id (weight, codes, due-date limits) and a third keyed by id__
 * (inspection, action, codes, department, evidence). The id, id_ and id__ names keep three
 * same-named key columns apart. Every field from id__ onward is nullable, so a row can carry a
 * task with no values in that part. As a data class, equality, hashing and copy cover all listed
 * fields.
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
 * Construction only fills fields and checks nothing, so a min_cardinality above max_cardinality,
 * or a due_date with no soft_due_date, is kept as given.
 */
data class FindChecklistTaskByDefectId(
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
    val other_evidence_required: String?,
) {
    /**
     * trimMargin removes the blank first and last lines and everything up to the bar on every
     * other line. The result is one labelled field per line inside brackets, with nulls shown as
     * null. Interpolation happens first, so a value containing line breaks adds lines that have no
     * bar, and those lines are kept unchanged.
     */
    override fun toString(): String = """
  |FindChecklistTaskByDefectId [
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
  |  department: $department
  |  other_department: $other_department
  |  evidence_required: $evidence_required
  |  other_evidence_required: $other_evidence_required
  |]
  """.trimMargin()
}
