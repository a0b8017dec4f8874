/*
 * Translates task field edits on a defect into calls on EditDefectInteractor. onAction picks a
 * handler by the action's class. That handler then picks the update method by the action's field
 * key and casts the carried value to the type the update expects. Photo add, delete and
 * description changes go to the deprecated photo methods of EditDefectInteractor, while photo
 * downloads go to DownloadPhotoAttachmentInteractor. An action or key with no mapping changes
 * nothing and only logs a warning when WARN is enabled.
 */
package com.bradador.safeview.interactor.defect

import com.bradador.safeview.data.dictionary.Department
import com.bradador.safeview.data.dictionary.EvidenceRequired
import com.bradador.safeview.data.dictionary.PscCode
import com.bradador.safeview.data.dictionary.QhseCode
import com.bradador.safeview.data.dictionary.YesNoNa
import com.bradador.safeview.data.inspection.task.field.DateFieldKey
import com.bradador.safeview.data.inspection.task.field.DbDictionaryFieldKey
import com.bradador.safeview.data.inspection.task.field.EnumFieldKey
import com.bradador.safeview.data.inspection.task.field.TaskFieldAction
import com.bradador.safeview.data.inspection.task.field.TaskFieldKey
import com.bradador.safeview.data.inspection.task.field.TextFieldKey
import com.bradador.safeview.data.inspection.task.field.VisualEvidenceFieldAction
import com.bradador.safeview.interactor.evidence.DownloadPhotoAttachmentInteractor
import com.bradador.safeview.interactor.evidence.EditPhotoAttachmentInteractor
import com.bradador.safeview.model.audit.Defect
import com.bradador.safeview.model.audit.DefectCategory2
import com.bradador.safeview.util.Displayable
import com.soywiz.klogger.Logger
import javax.inject.Inject

/**
 * Routes task field actions on a defect to the matching [EditDefectInteractor] update.
 */
class DefectFieldActionInteractorImpl @Inject constructor(
    private val logger: Logger,
    private val editDefect: EditDefectInteractor,
    private val editPhoto: EditPhotoAttachmentInteractor,
    private val downloadPhoto: DownloadPhotoAttachmentInteractor,
) : DefectFieldActionInteractor {

    /**
     * Branches are tested from top to bottom, so an action that matches more than one type goes to
     * the first match. The Unit? results of the update calls are dropped here.
     */
    override suspend fun onAction(defect: Defect, action: TaskFieldAction) {
        when (action) {
            is TaskFieldAction.ChangeText -> changeText(defect, action)
            is TaskFieldAction.ChangeEnum<*> -> changeEnum(defect, action)
            is TaskFieldAction.ChangeDate -> changeDate(defect, action)
            is VisualEvidenceFieldAction -> changeVisualEvidence(defect, action)
            is TaskFieldAction.ChangeDictionaryValue<*> -> changeDictionaryValue(defect, action)
            else -> if (logger.isEnabled(Logger.Level.WARN)) logger.warn {
                "DefectFieldActionInteractor cannot handle action $action"
            }
        }
    }

    /**
     * Each cast targets a concrete dictionary class, so it is checked at run time. A value whose
     * class does not match its key throws ClassCastException instead of being stored. For example,
     * a PscCodeKey action carrying a QhseCode fails at the cast, before updatePscCode is reached.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> changeDictionaryValue(
        defect: Defect,
        action: TaskFieldAction.ChangeDictionaryValue<T>,
    ) {
        when (action.key) {
            DbDictionaryFieldKey.PscCodeKey ->
                editDefect.updatePscCode(defect, action.value as PscCode)

            DbDictionaryFieldKey.QhseCodeKey ->
                editDefect.updateQhseCode(defect, action.value as QhseCode)

            DbDictionaryFieldKey.DepartmentKey ->
                editDefect.updateDepartment(defect, action.value as Department)

            DbDictionaryFieldKey.EvidenceRequiredKey ->
                editDefect.updateEvidenceRequired(defect, action.value as EvidenceRequired)
            else -> actionNotSupportedLog(action.key)
        }
    }

    /**
     * Each photo action subtype has its own branch. A download is passed only the attachment, so
     * the defect plays no part in it.
     */
    private suspend fun changeVisualEvidence(defect: Defect, action: VisualEvidenceFieldAction) {
        when (action) {
            is VisualEvidenceFieldAction.AddPhoto -> editDefect.addPhotoEvidence(defect, action.fileUri)
            is VisualEvidenceFieldAction.ChangeDescription -> editDefect.updatePhotoDescription(
                defect, action.attachment, action.description
            )
            is VisualEvidenceFieldAction.DeletePhoto -> editDefect.deletePhotoEvidence(
                defect, action.attachment
            )
            is VisualEvidenceFieldAction.DownloadPhoto -> downloadPhoto(action.attachment)
        }
    }

    /**
     * Only DueDateKey is mapped, and every other date key goes to the warning helper.
     */
    private suspend fun changeDate(defect: Defect, action: TaskFieldAction.ChangeDate) {
        when (action.key) {
            DateFieldKey.DueDateKey ->
                editDefect.updateDueDate(defect, action.date)
            else -> actionNotSupportedLog(action.key)
        }
    }

    /**
     * Six text keys map one to one onto update methods. This method does no trimming or length
     * checking before forwarding the text.
     */
    private suspend fun changeText(defect: Defect, action: TaskFieldAction.ChangeText) {
        val value = action.text
        when (action.key) {
            TextFieldKey.DefectNameKey ->
                editDefect.updateName(defect, value)

            TextFieldKey.OtherDepartmentKey ->
                editDefect.updateOtherDepartment(defect, value)

            TextFieldKey.OtherEvidenceRequiredKey ->
                editDefect.updateOtherEvidenceRequired(defect, value)

            TextFieldKey.SuggestiveCorrectiveActionKey ->
                editDefect.updateSuggestiveCorrectiveAction(defect, value)

            TextFieldKey.RemarkKey ->
                editDefect.updateRemarks(defect, value)

            TextFieldKey.ActionRequiredKey ->
                editDefect.updateActionRequired(defect, value)

            else -> actionNotSupportedLog(action.key)
        }
    }

    /**
     * Enum values arrive typed only as Displayable, so each branch casts to the enum class its
     * update needs. Unlike the other handlers, this one logs unmapped keys with its own message
     * instead of calling actionNotSupportedLog.
     */
    private suspend fun <T: Displayable> changeEnum(defect: Defect, action: TaskFieldAction.ChangeEnum<T>) {
        val value = action.`enum`
        when (action.key) {
            EnumFieldKey.DefectCategoryKey -> editDefect.updateCategory(defect, value as DefectCategory2)

            EnumFieldKey.RectifiedPriorDisembarkingKey -> editDefect.updateRectifiedPriorDisembarking(defect, value as YesNoNa)

            else -> if (logger.isEnabled(Logger.Level.WARN)) logger.warn { "Unhandled ChangeEnum with key ${action.key}"}
        }
    }

    /**
     * Shared warning for unmapped keys from the text, date and dictionary handlers. The message is
     * only built when WARN is enabled, because the lambda runs inside the level check.
     */
    private fun actionNotSupportedLog(key: TaskFieldKey) {
        if (logger.isEnabled(Logger.Level.WARN)) logger.warn {
            "ChangeDate action with key $key not supported by DefectFieldActionInteractor"
        }
    }
}
