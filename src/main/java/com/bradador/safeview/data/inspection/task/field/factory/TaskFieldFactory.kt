/*
 * Builds form fields that several task forms share: two info fields, two text fields, a photo
 * evidence field and a due date field. Each builder fixes the field's key, label and limits, and
 * the caller passes the current value and any error texts. DefectFieldFactory uses all of them
 * except the info fields.
 */
package com.bradador.safeview.data.inspection.task.field.factory

import com.bradador.safeview.data.inspection.task.field.DateFieldKey
import com.bradador.safeview.data.inspection.task.field.InfoFieldKey
import com.bradador.safeview.data.inspection.task.field.TaskField
import com.bradador.safeview.data.inspection.task.field.TextFieldKey
import com.bradador.safeview.interactor.evidence.EditPhotoAttachmentInteractor
import com.bradador.safeview.model.audit.PhotoAttachment2

import kotlinx.datetime.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

object TaskFieldFactory {

    /**
     * Info fields hold only a key and a value, with no label, errors or read-only flag.
     */
    internal fun question(
        question: String
    ) = TaskField.InfoField(
        key = InfoFieldKey.QuestionKey,
        value = question,
    )

    internal fun helpText(
        helpText: String
    ) = TaskField.InfoField(
        key = InfoFieldKey.HelpTextKey,
        value = helpText,
    )

    /**
     * Action text is capped at 250 characters, one of the limits that is not 300.
     */
    internal fun actionRequired(
        actionRequired: String?,
        errors: List<String>
    ) = TaskField.TextField(
        key = TextFieldKey.ActionRequiredKey,
        label = "Action required",
        value = actionRequired,
        maxLength = 250,
        readOnly = false,
        errorMessages = errors
    )

    internal fun remarks(
        remark: String?,
        errors: List<String>
    ) = TaskField.TextField(
        key = TextFieldKey.RemarkKey,
        label = "Remarks",
        value = remark,
        maxLength = 300,
        readOnly = false,
        errorMessages = errors
    )

    /**
     * The description limit comes from EditPhotoAttachmentInteractor, so this field and that
     * interactor use the same limit.
     */
    internal fun visualEvidence(
        attachments: List<PhotoAttachment2>,
    ) = TaskField.VisualEvidenceField(
        attachments = attachments,
        maxDescriptionLength = EditPhotoAttachmentInteractor.descriptionLimit,
    )

    /**
     * Bounds are worked out on each call, so the allowed range moves forward with the current
     * date.
     */
    internal fun dueDate(
        dueDate: LocalDate?,
        maxDueDate: Int,
        errors: List<String>
    ): TaskField.DateField {
        // Today is the device's local date.
        val today = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date
        // Setting min to today rules out past dates. With maxDueDate 90, max is today plus 90
        // days. With 0, max is null and there is no upper bound.
        return TaskField.DateField(
            key = DateFieldKey.DueDateKey,
            label = "Due date",
            value = dueDate,
            min = today,
            // A non-zero limit caps the date that many days from today.
            max = if (maxDueDate != 0) today.plus(DatePeriod(days = maxDueDate)) else null,
            errorMessages = errors,
        )
    }
}
