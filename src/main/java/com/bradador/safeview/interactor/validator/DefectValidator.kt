package com.bradador.safeview.interactor.validator

import com.bradador.safeview.model.audit.Defect

/**
 * Checks a defect's details. A read-only defect can't be changed, so it is not checked.
 */
class DefectValidator(private val isReadOnly: Boolean) {

    private val validations = listOf(
        DefectValidation.NameRequired,
        DefectValidation.CategoryRequired,
        DefectValidation.ActionRequiredRequired,
        DefectValidation.DueDateRequired,
        DefectValidation.PscCodeRequired,
        DefectValidation.SuggestiveCorrectiveActionRequired,
        DefectValidation.RectifiedPriorDisembarkingRequired,
        DefectValidation.QhseCodeRequired,
        DefectValidation.DepartmentRequired,
        DefectValidation.OtherDepartmentRequired,
        DefectValidation.EvidenceRequiredRequired,
        DefectValidation.OtherEvidenceRequired,
    )

    /**
     * Returns the broken rules in the order above; an empty list means the details are complete.
     */
    fun validate(defect: Defect): List<DefectValidation> =
        if (isReadOnly) emptyList() else validations.filterNot { it(defect) }
}
