/*
 * Turns a checklist task into the ordered list of TaskField items a form shows, choosing an audit
 * or VIR layout from the type of the task's fields. Each layout runs the validator once and
 * filters its results by validation type. It then passes their descriptions as error messages to
 * the matching fields. Shared private helpers build the score, remark, reference and evidence
 * fields, so both layouts use the same keys, labels and limits. Field order on screen follows the
 * order of the add calls.
 */
package com.bradador.safeview.data.inspection.task.field.factory

import com.bradador.safeview.data.inspection.task.ChecklistTask2
import com.bradador.safeview.data.inspection.task.ChecklistTaskDescription
import com.bradador.safeview.data.inspection.task.ChecklistTaskFields
import com.bradador.safeview.data.inspection.task.ChecklistTaskFields.AuditChecklistTaskFields
import com.bradador.safeview.data.inspection.task.ChecklistTaskFields.VirChecklistTaskFields
import com.bradador.safeview.data.inspection.task.TaskDefinition
import com.bradador.safeview.data.inspection.task.TaskResultType
import com.bradador.safeview.data.inspection.task.field.DateFieldKey
import com.bradador.safeview.data.inspection.task.field.InfoFieldKey
import com.bradador.safeview.data.inspection.task.field.TaskField
import com.bradador.safeview.data.inspection.task.field.TextFieldKey
import com.bradador.safeview.interactor.evidence.EditPhotoAttachmentInteractor
import com.bradador.safeview.interactor.task.checklist.ChecklistTaskValidation2
import com.bradador.safeview.interactor.task.checklist.ChecklistTaskValidator2

object ChecklistTaskFieldFactory {
    /**
     * Called as a function on the task; its results are filtered by validation subtype in each
     * builder.
     */
    private val validator = ChecklistTaskValidator2

    /**
     * This when is an expression with no else branch, so it compiles only because these two
     * branches cover every ChecklistTaskFields type. The chosen branch is also what makes the
     * casts in the two builders succeed.
     */
    fun checklist(task: ChecklistTask2): List<TaskField> =
        when (task.fields) {
            is ChecklistTaskFields.AuditChecklistTaskFields ->
                auditChecklistTask(task)
            is ChecklistTaskFields.VirChecklistTaskFields ->
                virChecklistTask(task)
        }

    private fun auditChecklistTask(task: ChecklistTask2): List<TaskField> = buildList {
        val definition: TaskDefinition = task.definition
        // The cast holds only because checklist calls this after matching
        // AuditChecklistTaskFields; called with VIR fields it would throw ClassCastException.
        val fields: AuditChecklistTaskFields = task.fields as AuditChecklistTaskFields
        val description: ChecklistTaskDescription = task.description
        val validations = validator(task)

        // The audit layout uses only category-required and remark-required results; any other
        // validation result shows no message here.
        val errorCategoryRequired = validations
            .filterIsInstance<ChecklistTaskValidation2.CategoryRequired>()
            .map { it.description }
        val errorRemarkRequired = validations
            .filterIsInstance<ChecklistTaskValidation2.RemarkRequired>()
            .map { it.description }

        // The order is question, optional help text, score, category and QHSE code (only with a
        // defect), remark, evidence, additional fields, then references.
        TaskFieldFactory.question(definition.question).let { add(it) }
        definition.helpText?.let { TaskFieldFactory.helpText(it).let { field -> add(field) } }
        auditScore(fields).let { add(it) }
        // Both defect fields appear only when a defect exists; the category field carries the
        // category errors, while the QHSE code field gets no errors in this layout.
        fields.defect?.let { DefectFieldFactory.defectCategory(defect = it, readOnly = false, errors = errorCategoryRequired).let { field -> add(field) } }
        fields.defect?.let { DefectFieldFactory.qhseCode(defect = it, errors = emptyList()).let { field -> add(field) } }
        remarkField(fields.remark, errors = errorRemarkRequired).let { add(it) }
        visualEvidence(fields).let { add(it) }
        // Each additional field becomes a text or date input keyed by its template. Templates with
        // any other result type map to null and are dropped by mapNotNull. A null result leaves
        // the input's value empty.
        addAll(
            fields.additionalFields.mapNotNull { (template, result) ->
                when (template.resultType) {
                    TaskResultType.Text -> TaskField.TextField(
                        key = TextFieldKey.AdditionalTextKey(template),
                        label = template.name.orEmpty(),
                        value = result?.text,
                        maxLength = 1000,
                        errorMessages = emptyList(),
                        readOnly = false
                    )
                    TaskResultType.Date -> TaskField.DateField(
                        key = DateFieldKey.AdditionalDateKey(template),
                        label = template.name.orEmpty(),
                        value = result?.date,
                        min = null,
                        max = null,
                        errorMessages = emptyList()
                    )
                    else -> null
                }
            }
        )
        // Reference rows follow the order PMS, PSC, SMS, VIQ, and each appears only when its value
        // is not null.
        description.pms?.let { refInfo(name = "PMS", value = it).let { field -> add(field) } }
        description.psc?.let { refInfo(name = "PSC", value = it).let { field -> add(field) } }
        description.sms?.let { refInfo(name = "SMS", value = it).let { field -> add(field) } }
        description.viq?.let { refInfo(name = "VIQ", value = it).let { field -> add(field) } }
    }

    /**
     * Unlike the audit layout, this one has no additional fields but adds action-required and
     * due-date fields, with the remark placed before them.
     */
    private fun virChecklistTask(task: ChecklistTask2): List<TaskField> = buildList {
        val definition: TaskDefinition = task.definition
        val description: ChecklistTaskDescription = task.description
        // Safe only after checklist has matched VirChecklistTaskFields, for the same reason as the
        // audit cast.
        val fields: VirChecklistTaskFields = task.fields as VirChecklistTaskFields
        val validations = validator(task)

        val requiredAction = validations
            .filterIsInstance<ChecklistTaskValidation2.ActionRequired>()
            .map { it.description }
        val requiredCategory = validations
            .filterIsInstance<ChecklistTaskValidation2.CategoryRequired>()
            .map { it.description }
        // Both a missing due date and a due date in the past put their messages on the single
        // due-date field, in the validator's order.
        val requiredDueDate = validations
            .filter { it is ChecklistTaskValidation2.DueDateRequired || it is ChecklistTaskValidation2.DueDateInThePast }
            .map { it.description }
        val requiredRemark = validations
            .filterIsInstance<ChecklistTaskValidation2.RemarkRequired>()
            .map { it.description }

        TaskFieldFactory.question(definition.question).let { add(it) }
        definition.helpText?.let { TaskFieldFactory.helpText(it).let { field -> add(field) } }
        // VIR uses ScoreField where audit uses ScoreYesNoField; neither score field gets
        // validation errors.
        virScore(fields).let { add(it) }

        // With a defect, the category and QHSE code fields are shown, and the action and due date
        // come from the defect. Without one, no category field is added, and the soft values are
        // read from the task fields.
        fields.defect?.let { defect ->
            // Explicit defect
            DefectFieldFactory.defectCategory(
                defect = defect,
                readOnly = false,
                errors = requiredCategory
            ).let { add(it) }
            DefectFieldFactory.qhseCode(defect = defect, errors = emptyList()).let { add(it) }
            remarkField(comment = fields.remark, errors = requiredRemark).let { add(it) }
            TaskFieldFactory.actionRequired(
                actionRequired = defect.action,
                errors = requiredAction
            ).let { add(it) }
            // The same maxDueDate limit from the description applies whether the due date comes
            // from the defect or from the soft value.
            TaskFieldFactory.dueDate(
                dueDate = defect.dueDate,
                maxDueDate = task.description.maxDueDate,
                errors = requiredDueDate
            ).let { add(it) }
        } ?: run {
            // Soft defect
            remarkField(comment = fields.remark, errors = requiredRemark).let { add(it) }
            TaskFieldFactory.actionRequired(
                actionRequired = task.fields.softActionRequired,
                errors = requiredAction
            ).let { add(it) }
            TaskFieldFactory.dueDate(
                dueDate = task.fields.softDueDate,
                maxDueDate = task.description.maxDueDate,
                errors = requiredDueDate
            ).let { add(it) }
        }
        // In VIR the evidence comes after the remark, action and due-date fields; in audit it
        // directly follows the remark.
        visualEvidence(fields).let { add(it) }
        description.pms?.let { refInfo(name = "PMS", value = it).let { field -> add(field) } }
        description.psc?.let { refInfo(name = "PSC", value = it).let { field -> add(field) } }
        description.sms?.let { refInfo(name = "SMS", value = it).let { field -> add(field) } }
        description.viq?.let { refInfo(name = "VIQ", value = it).let { field -> add(field) } }
    }

    private fun auditScore(fields: AuditChecklistTaskFields): TaskField.ScoreYesNoField =
        TaskField.ScoreYesNoField(
            value = fields.score,
            valueIsNotApplicable = fields.isNotApplicable,
            errors = emptyList()
        )

    private fun virScore(fields: VirChecklistTaskFields): TaskField.ScoreField =
        TaskField.ScoreField(
            value = fields.score,
            valueIsNotApplicable = fields.isNotApplicable,
            errors = emptyList()
        )

    /**
     * Both layouts use this helper, so the remark keeps RemarkKey, the label "Remark" and the
     * 300-character limit; only the value and errors differ.
     */
    private fun remarkField(
        comment: String?,
        errors: List<String>
    ): TaskField.TextField =
        TaskField.TextField(
            key = TextFieldKey.RemarkKey,
            label = "Remark",
            value = comment,
            maxLength = 300,
            errorMessages = errors,
            readOnly = false,
        )

    /**
     * Builds an info row keyed by RefFieldKey of the given name, for example "PMS", that shows the
     * reference value.
     */
    private fun refInfo(
        name: String,
        value: String,
    ) = TaskField.InfoField(
        key = InfoFieldKey.RefFieldKey(name),
        value = value
    )

    /**
     * Takes the base ChecklistTaskFields type so both layouts can share it. The description limit
     * is read from EditPhotoAttachmentInteractor, so the field uses the same limit as that
     * interactor.
     */
    private fun visualEvidence(
        fields: ChecklistTaskFields,
    ) = TaskField.VisualEvidenceField(
        attachments = fields.photoAttachments,
        maxDescriptionLength = EditPhotoAttachmentInteractor.descriptionLimit
    )
}
