/*
 * Holds one defect raised during an inspection or audit, with optional links to its inspection and
 * checklist task. It also carries its category, due date, PSC and QHSE codes, department, required
 * evidence, and free-text "other" values alongside department and evidence.
 */
package com.bradador.safeview.model.audit

import com.bradador.safeview.data.dictionary.Department
import com.bradador.safeview.data.dictionary.EvidenceRequired
import com.bradador.safeview.data.dictionary.PscCode
import com.bradador.safeview.data.dictionary.QhseCode
import com.bradador.safeview.data.dictionary.YesNoNa
import kotlinx.datetime.LocalDate

/**
 * isCustomDefect is declared in the body, so equals, hashCode, toString and copy ignore it. It is
 * recomputed from checklistTaskId whenever a copy is made.
 */
data class Defect(
    val id: String,
    val inspectionId: String?,
    val checklistTaskId: String?,
    val source: String,
    val action: String?,
    val category: DefectCategory2?,
    val dueDate: LocalDate?,
    val name: String?,
    val remarks: String?,
    val pscCode: PscCode?,
    val qhseCode: QhseCode?,
    val suggestiveCorrectiveAction: String?,
    val rectifiedPriorDisembarking: YesNoNa?,
    val department: Department?,
    val otherDepartment: String?,
    val evidenceRequired: EvidenceRequired?,
    val otherEvidenceRequired: String?
) {
    // If checklistTaskId is null, it is custom defect
    // If checklistTaskId is present, it is checklist defect
    val isCustomDefect: Boolean = checklistTaskId == null
}
