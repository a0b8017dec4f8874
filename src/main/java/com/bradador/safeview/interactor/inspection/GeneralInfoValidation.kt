/*
 * Lists the checks run on an inspection's general information. Each object reads fields of
 * InspectionFields and pairs the result with a text to show. Five rules fail when a required field
 * is null; the last compares the two dates.
 */
package com.bradador.safeview.interactor.inspection

import com.bradador.safeview.model.audit.InspectionFields

/**
 * A rule of the inspection's general information; invoke returns true when the rule is broken.
 */
sealed class GeneralInfoValidation {

    /**
     * Text shown to the person when this rule is broken.
     */
    abstract val description: String

    abstract operator fun invoke(fields: InspectionFields): Boolean

    object InspectionTypeRequired : GeneralInfoValidation() {
        override val description = "Inspection type required"
        override fun invoke(fields: InspectionFields) = fields.type == null
    }

    object EmbarkPortRequired : GeneralInfoValidation() {
        override val description = "Embark port required"
        override fun invoke(fields: InspectionFields) = fields.embarkPort == null
    }

    object DisembarkPortRequired : GeneralInfoValidation() {
        override val description = "Disembark port required"
        override fun invoke(fields: InspectionFields) = fields.disembarkPort == null
    }

    object EmbarkDateRequired : GeneralInfoValidation() {
        override val description = "Embark date required"
        override fun invoke(fields: InspectionFields) = fields.embarkDate == null
    }

    object DisembarkDateRequired : GeneralInfoValidation() {
        override val description = "Disembark date required"
        override fun invoke(fields: InspectionFields) = fields.disembarkDate == null
    }

    object EmbarkDateAfterDisembark : GeneralInfoValidation() {
        override val description = "Embark date must be before disembark date"

        // Missing dates are left to the Required rules; equal dates pass.
        override fun invoke(fields: InspectionFields): Boolean {
            val embarkDate = fields.embarkDate
            val disembarkDate = fields.disembarkDate
            // Example: an embark day one day after the disembark day gives true. The same day on
            // both sides gives false, and so does a null on either side.
            return embarkDate != null && disembarkDate != null && embarkDate > disembarkDate
        }
    }
}
