package com.bradador.safeview.data.inspection.defect

import com.bradador.safeview.data.database.DefectDbo
import com.bradador.safeview.data.database.PhotoAttachmentDbo
import com.bradador.safeview.model.audit.Defect
import com.bradador.safeview.model.audit.DefectCategory2
import com.bradador.safeview.model.audit.PhotoAttachment2

/**
 * The category is stored by its enum name, which toDefect reads back with valueOf.
 */
internal fun Defect.toDbo() = DefectDbo(
    id = id,
    inspection_id = inspectionId,
    checklist_task_id = checklistTaskId,
    source = source,
    action = action,
    category = category?.name,
    due_date = dueDate,
    name = name,
    remarks = remarks,
    psc_code = pscCode,
    qhse_code = qhseCode,
    suggestive_corrective_action = suggestiveCorrectiveAction,
    rectified_prior_disembarking = rectifiedPriorDisembarking,
    department = department,
    other_department = otherDepartment,
    evidence_required = evidenceRequired,
    other_evidence_required = otherEvidenceRequired,
)

/**
 * valueOf throws IllegalArgumentException for a stored category that is not a DefectCategory2
 * constant name, so renaming a constant breaks reading existing rows. A null category stays null.
 */
internal fun DefectDbo.toDefect() = Defect(
    id = id,
    inspectionId = inspection_id,
    checklistTaskId = checklist_task_id,
    source = source,
    action = action,
    category = category?.let { DefectCategory2.valueOf(it) },
    dueDate = due_date,
    name = name,
    remarks = remarks,
    pscCode = psc_code,
    qhseCode = qhse_code,
    suggestiveCorrectiveAction = suggestive_corrective_action,
    rectifiedPriorDisembarking = rectified_prior_disembarking,
    department = department,
    otherDepartment = other_department,
    evidenceRequired = evidence_required,
    otherEvidenceRequired = other_evidence_required,
)

internal fun PhotoAttachment2.toDbo() = PhotoAttachmentDbo(
    id = id,
    task_id = taskId,
    defect_id = defectId,
    non_conformity_images_id = nonConformityImagesId,
    local_uri = localUri,
    description = description,
    is_uploaded = isUploaded,
    is_deleted = isDeleted,
)
