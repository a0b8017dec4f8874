/*
 * Turns a defect into the ordered list of form fields for its edit screen, each field holding its
 * value from the Defect and the error texts that apply to it. defectDetailsFields picks one of two
 * builders by the defect's isCustomDefect flag. Each builder runs DefectValidator once, then gets
 * each field's messages through the private get operator, which filters the results by validation
 * type. Both builders add the same fields in the same order and differ only in whether the name
 * can be edited. Shared fields (action, due date, remarks, photos) come from TaskFieldFactory, and
 * two "other" text fields appear only when their dropdown holds the value others.
 */
package com.bradador.safeview.data.inspection.task.field.factory

import com.bradador.safeview.data.dictionary.Department
import com.bradador.safeview.data.dictionary.EvidenceRequired
import com.bradador.safeview.data.dictionary.YesNoNa
import com.bradador.safeview.data.inspection.task.field.DateFieldKey
import com.bradador.safeview.data.inspection.task.field.DbDictionaryFieldKey
import com.bradador.safeview.data.inspection.task.field.EnumFieldKey
import com.bradador.safeview.data.inspection.task.field.TaskField
import com.bradador.safeview.data.inspection.task.field.TaskFieldKey
import com.bradador.safeview.data.inspection.task.field.TextFieldKey
import com.bradador.safeview.interactor.defect.DefectDetails
import com.bradador.safeview.interactor.validator.DefectValidation
import com.bradador.safeview.interactor.validator.DefectValidator
import com.bradador.safeview.model.audit.Defect
import com.bradador.safeview.model.audit.DefectCategory2

/**
 * Stateless object: every builder reads only its arguments and the fixed limits here, so calling
 * it again with a changed defect gives a fresh list with fresh errors.
 */
object DefectFieldFactory {

    /**
     * Routing happens only here, so a custom defect gets an editable name field and a checklist
     * defect gets a read-only one.
     */
    fun defectDetailsFields(
        defectDetails: DefectDetails,
    ): List<TaskField> = when {
        defectDetails.defect.isCustomDefect -> customDefect(defectDetails)
        else -> checklistTaskDefect(defectDetails)
    }

    /**
     * Checklist defects lock both name and category, and all other fields stay editable.
     */
    fun checklistTaskDefect(
        defectDetails: DefectDetails,
    ): List<TaskField> = buildList {
        // The validator is built with false and run once over the whole defect, so each field's
        // errors show the defect as it was when the list was built.
        val validations = DefectValidator(false).validate(defectDetails.defect)
        val defect = defectDetails.defect

        add(
            name(
                name = defect.name,
                readOnly = true,
                errors = validations[TextFieldKey.DefectNameKey]
            )
        )

        add(
            defectCategory(
                defect = defect,
                readOnly = true,
                errors = validations[EnumFieldKey.DefectCategoryKey],
            )
        )

        add(
            TaskFieldFactory.actionRequired(
                actionRequired = defect.action,
                errors = validations[TextFieldKey.ActionRequiredKey]
            )
        )

        // defaultMaxDueDate is 90, so the picker allows today through today plus 90 days.
        add(
            TaskFieldFactory.dueDate(
                dueDate = defect.dueDate,
                maxDueDate = defaultMaxDueDate,
                errors = validations[DateFieldKey.DueDateKey]
            )
        )

        // RemarkKey has no branch in the get operator, so remarks always gets an empty error list.
        add(
            TaskFieldFactory.remarks(
                remark = defect.remarks,
                errors = validations[TextFieldKey.RemarkKey],
            )
        )

        add(
            pscCode(
                defect = defect,
                errors = validations[DbDictionaryFieldKey.PscCodeKey],
            )
        )

        add(
            suggestiveCorrectiveAction(
                defect = defect,
                errors = validations[TextFieldKey.SuggestiveCorrectiveActionKey],
            )
        )

        add(
            rectifiedPriorDisembarking(
                defect = defect,
                errors = validations[EnumFieldKey.RectifiedPriorDisembarkingKey],
            )
        )

        add(
            qhseCode(
                defect = defect,
                errors = validations[DbDictionaryFieldKey.QhseCodeKey]
            )
        )

        add(
            departmentField(
                defect = defect,
                errors = validations[DbDictionaryFieldKey.DepartmentKey],
            )
        )

        // When department is not Department.others, this field is left out and every later field
        // moves up one place in the list. Code that finds fields by position must allow for this.
        if (defect.department == Department.others) {
            add(
                otherDepartmentField(
                    defect = defect,
                    errors = validations[TextFieldKey.OtherDepartmentKey],
                )
            )
        }
        // Evidence required is locked only when rectifiedPriorDisembarking is exactly YesNoNa.Yes.
        // No, Na and null leave it editable.
        add(
            evidenceRequired(
                defect = defect,
                readOnly = defect.rectifiedPriorDisembarking == YesNoNa.Yes,
                errors = validations[DbDictionaryFieldKey.EvidenceRequiredKey],
            )
        )

        // Like the department field, this free-text field exists only when evidenceRequired is
        // EvidenceRequired.others.
        if (defect.evidenceRequired == EvidenceRequired.others) {
            add(
                otherEvidenceRequired(
                    defect = defect,
                    errors = validations[TextFieldKey.OtherEvidenceRequiredKey],
                )
            )
        }
        // Photos come from defectDetails.evidence, not from the Defect, and this field always
        // comes last.
        add(
            TaskFieldFactory.visualEvidence(
                defectDetails.evidence,
            )
        )
    }

    /**
     * Custom defects produce the same sequence as checklistTaskDefect, except that the name can be
     * edited. A field added to one builder must also be added to the other to keep both lists in
     * the same order.
     */
    fun customDefect(
        defectDetails: DefectDetails,
    ): List<TaskField> = buildList {
        val validations = DefectValidator(false).validate(defectDetails.defect)
        val defect = defectDetails.defect

        add(
            name(
                name = defect.name,
                readOnly = false,
                errors = validations[TextFieldKey.DefectNameKey]
            )
        )
        add(
            defectCategory(
                defect = defect,
                readOnly = true,
                errors = validations[EnumFieldKey.DefectCategoryKey],
            )
        )
        add(
            TaskFieldFactory.actionRequired(
                actionRequired = defect.action,
                errors = validations[TextFieldKey.ActionRequiredKey]
            )
        )
        add(
            TaskFieldFactory.dueDate(
                dueDate = defect.dueDate,
                maxDueDate = defaultMaxDueDate,
                errors = validations[DateFieldKey.DueDateKey]
            )
        )
        add(
            TaskFieldFactory.remarks(
                remark = defect.remarks,
                errors = validations[TextFieldKey.RemarkKey],
            )
        )

        add(
            pscCode(
                defect = defect,
                errors = validations[DbDictionaryFieldKey.PscCodeKey],
            )
        )

        add(
            suggestiveCorrectiveAction(
                defect = defect,
                errors = validations[TextFieldKey.SuggestiveCorrectiveActionKey],
            )
        )

        add(
            rectifiedPriorDisembarking(
                defect = defect,
                errors = validations[EnumFieldKey.RectifiedPriorDisembarkingKey],
            )
        )

        add(
            qhseCode(
                defect = defect,
                errors = validations[DbDictionaryFieldKey.QhseCodeKey],
            )
        )

        add(
            departmentField(
                defect = defect,
                errors = validations[DbDictionaryFieldKey.DepartmentKey],
            )
        )

        if (defect.department == Department.others) {
            add(
                otherDepartmentField(
                    defect = defect,
                    errors = validations[TextFieldKey.OtherDepartmentKey],
                )
            )
        }
        add(
            evidenceRequired(
                defect = defect,
                readOnly = defect.rectifiedPriorDisembarking == YesNoNa.Yes,
                errors = validations[DbDictionaryFieldKey.EvidenceRequiredKey],
            )
        )

        if (defect.evidenceRequired == EvidenceRequired.others) {
            add(
                otherEvidenceRequired(
                    defect = defect,
                    errors = validations[TextFieldKey.OtherEvidenceRequiredKey],
                )
            )
        }
        add(
            TaskFieldFactory.visualEvidence(
                defectDetails.evidence,
            )
        )
    }

    /**
     * Passed to dueDate as its maxDueDate. Because it is not zero, the due date picker always has
     * an upper bound.
     */
    private const val defaultMaxDueDate = 90

    /**
     * Offers every DefectCategory2 value in declaration order. Both builders pass readOnly = true,
     * so the category is shown but cannot be changed here.
     */
    internal fun defectCategory(
        defect: Defect,
        readOnly: Boolean,
        errors: List<String>,
    ) = TaskField.RadioButtonField(
        key = EnumFieldKey.DefectCategoryKey,
        label = "Category",
        value = defect.category,
        options = DefectCategory2.values().toList(),
        readOnly = readOnly,
        errorMessages = errors
    )

    /**
     * Name text is capped at 300 characters. Its readOnly flag is the only thing that differs
     * between the two builders.
     */
    private fun name(
        name: String?,
        readOnly: Boolean,
        errors: List<String>
    ) = TaskField.TextField(
        key = TextFieldKey.DefectNameKey,
        label = "Name",
        value = name,
        maxLength = 300,
        readOnly = readOnly,
        errorMessages = errors
    )

    // Descriptions of the validation failures that belong to the given field; keys without a check get none.
    private operator fun List<DefectValidation>.get(key: TaskFieldKey): List<String> {
        // Keys are matched by equality, and each checked key maps to one validation subtype. Every
        // result of that subtype is kept. For example, with results [NameRequired,
        // DueDateRequired], DueDateKey gets one description and PscCodeKey gets none.
        return when (key) {
            TextFieldKey.DefectNameKey -> filterIsInstance<DefectValidation.NameRequired>()
            TextFieldKey.ActionRequiredKey -> filterIsInstance<DefectValidation.ActionRequiredRequired>()
            DateFieldKey.DueDateKey -> filterIsInstance<DefectValidation.DueDateRequired>()
            DbDictionaryFieldKey.PscCodeKey -> filterIsInstance<DefectValidation.PscCodeRequired>()
            TextFieldKey.SuggestiveCorrectiveActionKey -> filterIsInstance<DefectValidation.SuggestiveCorrectiveActionRequired>()
            EnumFieldKey.RectifiedPriorDisembarkingKey -> filterIsInstance<DefectValidation.RectifiedPriorDisembarkingRequired>()
            DbDictionaryFieldKey.QhseCodeKey -> filterIsInstance<DefectValidation.QhseCodeRequired>()
            DbDictionaryFieldKey.DepartmentKey -> filterIsInstance<DefectValidation.DepartmentRequired>()
            TextFieldKey.OtherDepartmentKey -> filterIsInstance<DefectValidation.OtherDepartmentRequired>()
            TextFieldKey.OtherEvidenceRequiredKey -> filterIsInstance<DefectValidation.OtherEvidenceRequired>()
            DbDictionaryFieldKey.EvidenceRequiredKey -> filterIsInstance<DefectValidation.EvidenceRequiredRequired>()
            EnumFieldKey.DefectCategoryKey -> filterIsInstance<DefectValidation.CategoryRequired>()
            else -> emptyList()
        }.map { it.description }
    }

    /**
     * PSC code is a dictionary field that is always editable. Its messages come only from
     * PscCodeRequired.
     */
    internal fun pscCode(
        defect: Defect,
        errors: List<String>,
    ) = TaskField.DictionaryField(
        DbDictionaryFieldKey.PscCodeKey,
        value = defect.pscCode,
        label = "PSC",
        readOnly = false,
        errorMessages = errors,
    )

    /**
     * Free text capped at 300 characters, the same as name, remarks and the two "other" fields.
     */
    internal fun suggestiveCorrectiveAction(
        defect: Defect,
        errors: List<String>,
    ) = TaskField.TextField(
        TextFieldKey.SuggestiveCorrectiveActionKey,
        label = "Suggestive corrective action",
        value = defect.suggestiveCorrectiveAction,
        errorMessages = errors,
        readOnly = false,
        maxLength = 300,
    )

    /**
     * Offers every YesNoNa value. The value chosen here decides whether the evidence required
     * field is editable when the list is rebuilt.
     */
    internal fun rectifiedPriorDisembarking(
        defect: Defect,
        errors: List<String>,
    ) = TaskField.DropdownField(
        key = EnumFieldKey.RectifiedPriorDisembarkingKey,
        label = "Rectified prior disembarking",
        value = defect.rectifiedPriorDisembarking,
        options = YesNoNa.values().toList(),
        readOnly = false,
        errorMessages = errors,
    )

    internal fun qhseCode(
        defect: Defect,
        errors: List<String>,
    ) = TaskField.DictionaryField(
        key = DbDictionaryFieldKey.QhseCodeKey,
        value = defect.qhseCode,
        label = "QHSE",
        readOnly = false,
        errorMessages = errors,
    )

    /**
     * Builders compare this field's value to Department.others to decide whether to add the other
     * department field.
     */
    internal fun departmentField(
        defect: Defect,
        errors: List<String>,
    ) = TaskField.DictionaryField(
        key = DbDictionaryFieldKey.DepartmentKey,
        value = defect.department,
        label = "Department",
        readOnly = false,
        errorMessages = errors,
    )

    internal fun otherDepartmentField(
        defect: Defect,
        errors: List<String>,
    ) = TaskField.TextField(
        key = TextFieldKey.OtherDepartmentKey,
        value = defect.otherDepartment,
        label = "Other department",
        readOnly = false,
        errorMessages = errors,
        maxLength = 300
    )

    /**
     * readOnly comes from the caller. Both builders set it from rectifiedPriorDisembarking, so
     * this field's lock depends on another field's value.
     */
    internal fun evidenceRequired(
        defect: Defect,
        readOnly: Boolean,
        errors: List<String>,
    ) = TaskField.DictionaryField(
        key = DbDictionaryFieldKey.EvidenceRequiredKey,
        value = defect.evidenceRequired,
        label = "Evidence required",
        readOnly = readOnly,
        errorMessages = errors,
    )

    /**
     * Used only when evidenceRequired is EvidenceRequired.others. It gets its errors from
     * OtherEvidenceRequired results.
     */
    internal fun otherEvidenceRequired(
        defect: Defect,
        errors: List<String>,
    ) = TaskField.TextField(
        key = TextFieldKey.OtherEvidenceRequiredKey,
        value = defect.otherEvidenceRequired,
        label = "Other evidence required",
        readOnly = false,
        errorMessages = errors,
        maxLength = 300,
    )
}
