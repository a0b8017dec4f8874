/*
 * Declares the edit operations for a checklist task: score, remark, due date, defect category,
 * required action, not-applicable flag, photo attachments and template-keyed additional text or
 * date values. Each operation takes the current task plus the new value, and all except
 * getConstraints are suspend calls. The photo operations are deprecated in favour of
 * EditPhotoAttachmentInteractor.
 */
package com.bradador.safeview.interactor.task.checklist

import com.bradador.safeview.data.inspection.task.ChecklistTask2
import com.bradador.safeview.data.inspection.task.TaskResultTemplate
import com.bradador.safeview.model.audit.DefectCategory2
import com.bradador.safeview.model.audit.PhotoAttachment2
import kotlinx.datetime.LocalDate

interface UpdateChecklistTaskInteractor2 {

    companion object {
        /**
         * Character limits as compile-time constants, reachable without an instance, as in
         * UpdateChecklistTaskInteractor2.maxRemarkLength.
         */
        const val maxActionRequiredLength = 300
        const val maxRemarkLength = 300
        const val maxPhotoDescriptionLength = 75
    }

    fun getConstraints(task: ChecklistTask2): ChecklistTaskConstraints

    @Deprecated("Use EditPhotoAttachmentInteractor")
    suspend fun deletePhotoAttachment(
        task: ChecklistTask2,
        attachment: PhotoAttachment2
    )

    @Deprecated("Use EditPhotoAttachmentInteractor")
    suspend fun addPhotoAttachment(
        task: ChecklistTask2,
        jpgFileUri: String
    )

    /**
     * Overloaded on Int? and Boolean?, so a bare null score argument is ambiguous and must be
     * typed, for example null as Int?.
     */
    suspend fun setScore(
        task: ChecklistTask2,
        newScore: Int?)

    suspend fun setScore(
        task: ChecklistTask2,
        newScore: Boolean?)

    suspend fun setRemark(
        task: ChecklistTask2,
        newRemark: String?)

    suspend fun setDueDate(
        task: ChecklistTask2,
        dueDate: LocalDate?)

    suspend fun setCategory(
        task: ChecklistTask2,
        category: DefectCategory2?)

    suspend fun setActionRequired(
        task: ChecklistTask2,
        newActionRequired: String?)

    @Deprecated("Use EditPhotoAttachmentInteractor")
    suspend fun setPhotoDescription(
        task: ChecklistTask2,
        photoAttachment: PhotoAttachment2,
        description: String?)

    suspend fun setNotApplicable(
        task: ChecklistTask2,
        value: Boolean
    )

    suspend fun setAdditionalText(
        task: ChecklistTask2,
        template: TaskResultTemplate,
        text: String?
    )

    suspend fun setAdditionalDate(
        task: ChecklistTask2,
        template: TaskResultTemplate,
        date: LocalDate?
    )
}
