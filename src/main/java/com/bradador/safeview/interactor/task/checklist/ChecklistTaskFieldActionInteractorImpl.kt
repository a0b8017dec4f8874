/*
 * Dispatches each field action from a checklist task. onAction picks a handler by the action's
 * type. Each handler then picks by field key or action subtype and calls one method of the task
 * updater, the defect editor or the photo downloader. Keys without a handler, and dictionary
 * values on a task with no defect, end in a warning log instead of an update.
 */
package com.bradador.safeview.interactor.task.checklist

import com.bradador.safeview.data.dictionary.PscCode
import com.bradador.safeview.data.dictionary.QhseCode
import com.bradador.safeview.data.inspection.task.ChecklistTask2
import com.bradador.safeview.data.inspection.task.field.DateFieldKey
import com.bradador.safeview.data.inspection.task.field.DbDictionaryFieldKey
import com.bradador.safeview.data.inspection.task.field.EnumFieldKey
import com.bradador.safeview.data.inspection.task.field.ScoreFieldAction
import com.bradador.safeview.data.inspection.task.field.TaskFieldAction
import com.bradador.safeview.data.inspection.task.field.TextFieldKey
import com.bradador.safeview.data.inspection.task.field.VisualEvidenceFieldAction
import com.bradador.safeview.interactor.defect.EditDefectInteractor
import com.bradador.safeview.interactor.evidence.DownloadPhotoAttachmentInteractor
import com.bradador.safeview.model.audit.DefectCategory2
import com.soywiz.klogger.Logger
import javax.inject.Inject

/**
 * Routes task field actions on a checklist task to the matching update; the PSC and QHSE codes go
 * to the task's defect. Actions it can't handle are only logged.
 */
class ChecklistTaskFieldActionInteractorImpl @Inject constructor(
    private val logger: Logger,
    private val updateChecklistTaskInteractor: UpdateChecklistTaskInteractor2,
    private val editDefectInteractor: EditDefectInteractor,
    private val downloadPhotoAttachmentInteractor: DownloadPhotoAttachmentInteractor,
) : ChecklistTaskFieldActionInteractor {

    /**
     * Handlers run in the caller's coroutine, and the action finishes when the chosen update
     * returns.
     */
    override suspend fun onAction(task: ChecklistTask2, action: TaskFieldAction) {
        when (action) {
            is ScoreFieldAction -> changeScore(task, action)
            is TaskFieldAction.ChangeText -> changeText(task, action)
            is TaskFieldAction.ChangeDate -> changeDate(task, action)
            is TaskFieldAction.ChangeEnum<*> -> changeEnum(task, action)
            is TaskFieldAction.ChangeDictionaryValue<*> -> changeDictionaryValue(task, action)
            is VisualEvidenceFieldAction -> changeVisualEvidence(task, action)
        }
    }

    private suspend fun changeScore(task: ChecklistTask2, action: ScoreFieldAction) {
        // ChangeScore and ChangeYesNoScore both go to setScore with the action's score. The
        // not-applicable flag is stored by its own setter.
        when (action) {
            is ScoreFieldAction.ChangeScore -> updateChecklistTaskInteractor.setScore(task, action.score)
            is ScoreFieldAction.ChangeYesNoScore -> updateChecklistTaskInteractor.setScore(task, action.score)
            is ScoreFieldAction.ChangeNotApplicable ->
                updateChecklistTaskInteractor.setNotApplicable(task, action.notApplicable)
        }
    }

    private suspend fun changeText(task: ChecklistTask2, action: TaskFieldAction.ChangeText) {
        // The remark and action-required keys are matched by equality. The additional-text key
        // carries its template, which picks the field to set; any other text key is only logged.
        when (val key = action.key) {
            TextFieldKey.RemarkKey -> updateChecklistTaskInteractor.setRemark(task, action.text)
            TextFieldKey.ActionRequiredKey -> updateChecklistTaskInteractor.setActionRequired(task, action.text)
            is TextFieldKey.AdditionalTextKey ->
                updateChecklistTaskInteractor.setAdditionalText(task, key.template, action.text)
            else -> actionNotSupportedLog(action)
        }
    }

    private suspend fun changeDate(task: ChecklistTask2, action: TaskFieldAction.ChangeDate) {
        // The additional-date key carries the template that names which extra date to set.
        when (val key = action.key) {
            DateFieldKey.DueDateKey -> updateChecklistTaskInteractor.setDueDate(task, action.date)
            is DateFieldKey.AdditionalDateKey ->
                updateChecklistTaskInteractor.setAdditionalDate(task, key.template, action.date)
        }
    }

    private suspend fun changeEnum(task: ChecklistTask2, action: TaskFieldAction.ChangeEnum<*>) {
        when (action.key) {
            // The value is cast to DefectCategory2, relying on the category key to carry one; any
            // other value makes the cast throw.
            EnumFieldKey.DefectCategoryKey ->
                updateChecklistTaskInteractor.setCategory(task, action.enum as DefectCategory2)
            else -> actionNotSupportedLog(action)
        }
    }

    private suspend fun changeDictionaryValue(task: ChecklistTask2, action: TaskFieldAction.ChangeDictionaryValue<*>) {
        // The codes are stored on the defect, so a task without a defect gets a log and no change.
        val defect = task.fields.defect ?: return actionNotSupportedLog(action)
        when (action.key) {
            // As with the category, the key is relied on to match the value's type, PscCode or
            // QhseCode.
            DbDictionaryFieldKey.PscCodeKey -> editDefectInteractor.updatePscCode(defect, action.value as PscCode)
            DbDictionaryFieldKey.QhseCodeKey -> editDefectInteractor.updateQhseCode(defect, action.value as QhseCode)
            else -> actionNotSupportedLog(action)
        }
    }

    private suspend fun changeVisualEvidence(task: ChecklistTask2, action: VisualEvidenceFieldAction) {
        // Every photo action except download updates the task; download fetches the attachment
        // without changing the task.
        when (action) {
            is VisualEvidenceFieldAction.AddPhoto ->
                updateChecklistTaskInteractor.addPhotoAttachment(task, action.fileUri)
            is VisualEvidenceFieldAction.DeletePhoto ->
                updateChecklistTaskInteractor.deletePhotoAttachment(task, action.attachment)
            is VisualEvidenceFieldAction.ChangeDescription ->
                updateChecklistTaskInteractor.setPhotoDescription(task, action.attachment, action.description)
            is VisualEvidenceFieldAction.DownloadPhoto -> downloadPhotoAttachmentInteractor(action.attachment)
        }
    }

    private fun actionNotSupportedLog(action: TaskFieldAction) {
        // The warning is written only when the WARN level is enabled on this logger.
        if (logger.isEnabled(Logger.Level.WARN)) logger.warn {
            "ChecklistTaskFieldActionInteractor cannot handle action $action"
        }
    }
}
