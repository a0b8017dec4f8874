/*
 * Declares, around an injected ChecklistRepository, suspend operations that each take the
 * ChecklistTask to act on. A plain invoke accepts the whole task. Named methods pair the task with
 * one new value: remark, due date, defect category, action required or integer score. Photo
 * operations add an attachment from a JPEG file URI, delete a given attachment, or set its
 * description.
 */
package com.bradador.safeview.core.domain.interactor.inspection.checklist

import com.bradador.safeview.core.data.ChecklistRepository
import com.bradador.safeview.core.domain.interactor.inspection.validation.ScoreTaskValidationInteractor
import com.bradador.safeview.model.vir.ChecklistTask
import com.bradador.safeview.model.vir.DefectCategory
import com.bradador.safeview.model.vir.PhotoAttachment
import javax.inject.Inject
import kotlinx.datetime.LocalDate

// All operations are no-ops.
@Deprecated("")
class UpdateChecklistTaskInteractor @Inject constructor(
    private val repository: ChecklistRepository
) {
    private val validation = ScoreTaskValidationInteractor()

    suspend operator fun invoke(task: ChecklistTask) {
    }

    suspend fun updateRemark(task: ChecklistTask, newRemark: String) {
    }

    suspend fun updateDueDate(task: ChecklistTask, dueDate: LocalDate) {
    }

    suspend fun updateCategory(task: ChecklistTask, category: DefectCategory) {
    }

    suspend fun updateActionRequired(task: ChecklistTask, newActionRequired: String) {
    }

    suspend fun updateScore(task: ChecklistTask, newScore: Int) {
    }

    suspend fun addPhotoAttachment(task: ChecklistTask, jpgFileUri: String) {
    }

    suspend fun deletePhotoAttachment(task: ChecklistTask, attachment: PhotoAttachment) {
    }

    suspend fun updatePhotoDescription(task: ChecklistTask, attachment: PhotoAttachment, description: String) {
    }
}
