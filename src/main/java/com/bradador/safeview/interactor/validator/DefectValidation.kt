/*
 * Defines each required-detail rule a defect is checked against. Every rule is a singleton holding
 * the message to show and a test that returns true when the defect passes. Most rules only ask
 * that a field is set, or not blank for text. The two "other" rules apply only when the matching
 * choice is others, so any other choice passes them.
 */
package com.bradador.safeview.interactor.validator

import com.bradador.safeview.data.dictionary.Department
import com.bradador.safeview.data.dictionary.EvidenceRequired
import com.bradador.safeview.model.audit.Defect

/**
 * A rule of a defect's details; invoke returns true when the defect passes it.
 */
sealed class DefectValidation {

    /**
     * Message shown to the person when the rule fails.
     */
    abstract val description: String

    /**
     * True means the defect passes; a validator keeps the rules for which this returns false.
     */
    abstract operator fun invoke(defect: Defect): Boolean

    object NameRequired : DefectValidation() {
        override val description = "Name is required"
        /**
         * Null fails, and so does blank text such as three spaces.
         */
        override fun invoke(defect: Defect) = !defect.name.isNullOrBlank()
    }

    object CategoryRequired : DefectValidation() {
        override val description = "Category is required"
        /**
         * Non-text fields such as this one are only checked for null, while text fields must also
         * be non-blank.
         */
        override fun invoke(defect: Defect) = defect.category != null
    }

    object ActionRequiredRequired : DefectValidation() {
        override val description = "Action required is required"
        override fun invoke(defect: Defect) = !defect.action.isNullOrBlank()
    }

    object DueDateRequired : DefectValidation() {
        override val description = "Due date is required"
        override fun invoke(defect: Defect) = defect.dueDate != null
    }

    object PscCodeRequired : DefectValidation() {
        override val description = "PSC code is required"
        override fun invoke(defect: Defect) = defect.pscCode != null
    }

    object SuggestiveCorrectiveActionRequired : DefectValidation() {
        override val description = "Suggestive corrective action is required"
        override fun invoke(defect: Defect) = !defect.suggestiveCorrectiveAction.isNullOrBlank()
    }

    object RectifiedPriorDisembarkingRequired : DefectValidation() {
        override val description = "Rectified prior disembarking is required"
        override fun invoke(defect: Defect) = defect.rectifiedPriorDisembarking != null
    }

    object QhseCodeRequired : DefectValidation() {
        override val description = "QHSE code is required"
        override fun invoke(defect: Defect) = defect.qhseCode != null
    }

    object DepartmentRequired : DefectValidation() {
        override val description = "Department is required"
        override fun invoke(defect: Defect) = defect.department != null
    }

    /**
     * Only asked for when the department is "others".
     */
    object OtherDepartmentRequired : DefectValidation() {
        override val description = "Other department is required"
        /**
         * Example: department others with a null otherDepartment fails. Any other department
         * passes, whatever otherDepartment holds.
         */
        override fun invoke(defect: Defect) =
            defect.department != Department.others || !defect.otherDepartment.isNullOrBlank()
    }

    object EvidenceRequiredRequired : DefectValidation() {
        override val description = "Evidence required is required"
        override fun invoke(defect: Defect) = defect.evidenceRequired != null
    }

    /**
     * Only asked for when the evidence required is "others".
     */
    object OtherEvidenceRequired : DefectValidation() {
        override val description = "Other evidence required is required"
        /**
         * Same shape as the department rule: it fails only for others with no non-blank text
         * given.
         */
        override fun invoke(defect: Defect) =
            defect.evidenceRequired != EvidenceRequired.others || !defect.otherEvidenceRequired.isNullOrBlank()
    }
}
