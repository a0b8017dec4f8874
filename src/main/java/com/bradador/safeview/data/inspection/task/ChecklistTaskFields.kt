/*
 * Models the recorded result of one checklist task as a sealed hierarchy with exactly two
 * variants, so a `when` over it needs no else branch; both variants share the not-applicable flag,
 * remark, defect and photo attachments.
 */
package com.bradador.safeview.data.inspection.task

import com.bradador.safeview.model.audit.Defect
import com.bradador.safeview.model.audit.PhotoAttachment2
import kotlinx.datetime.LocalDate

sealed class ChecklistTaskFields {
    /**
     * Overrides inherit this internal visibility, so the id is readable only inside this module.
     */
    internal abstract val scoreTaskResultId: String
    abstract val isNotApplicable: Boolean
    abstract val remark: String?
    abstract val defect: Defect?
    abstract val photoAttachments: List<PhotoAttachment2>

    /**
     * Keeps the score as a nullable Boolean and holds extra results keyed by their template.
     */
    data class AuditChecklistTaskFields(
        override val scoreTaskResultId: String,
        override val isNotApplicable: Boolean,
        override val remark: String?,
        override val defect: Defect?,
        override val photoAttachments: List<PhotoAttachment2>,
        val score: Boolean?,
        val additionalFields: Map<TaskResultTemplate, TaskResult>
    ) : ChecklistTaskFields()

    /**
     * Keeps the score as a nullable Int, with an optional action text and due date.
     */
    data class VirChecklistTaskFields(
        override val scoreTaskResultId: String,
        override val isNotApplicable: Boolean,
        override val remark: String?,
        override val defect: Defect?,
        override val photoAttachments: List<PhotoAttachment2>,
        val score: Int?,
        val softActionRequired: String?,
        val softDueDate: LocalDate?
    ) : ChecklistTaskFields()
}
