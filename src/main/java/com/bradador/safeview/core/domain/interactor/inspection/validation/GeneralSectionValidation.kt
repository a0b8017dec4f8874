/*
 * Defines the required-field and date-order rules for an inspection's general section, each as a
 * singleton holding a readable description and a check. Unlike ScoreTaskValidation, a check here
 * returns true when the rule is broken, so a matching rule is itself the error to report.
 */
package com.bradador.safeview.core.domain.interactor.inspection.validation

import com.bradador.safeview.model.vir.Inspection

@Deprecated("")
internal sealed class GeneralSectionValidation {

	abstract val description: String

	// Returns true when the inspection violates this rule.
	abstract operator fun invoke(inspection: Inspection): Boolean

	object InspectionTypeRequired : GeneralSectionValidation() {

		override val description = "Inspection type required"

		override fun invoke(inspection: Inspection) = inspection.type == null

	}

	object EmbarkPortRequired : GeneralSectionValidation() {

		override val description = "Embark port required"

		override fun invoke(inspection: Inspection) = inspection.embarkPort == null

	}

	object DisembarkPortRequired : GeneralSectionValidation() {

		override val description = "Disembark port required"

		override fun invoke(inspection: Inspection) = inspection.disembarkPort == null

	}

	object EmbarkDateRequired : GeneralSectionValidation() {

		override val description = "Embark date required"

		override fun invoke(inspection: Inspection) = inspection.embarkDate == null

	}

	object DisembarkDateRequired : GeneralSectionValidation() {

		override val description = "Disembark date required"

		override fun invoke(inspection: Inspection) = inspection.disembarkDate == null

	}

	object EmbarkDateAfterDisembark : GeneralSectionValidation() {

		override val description = "Embark date must be before disembark date"

		override fun invoke(inspection: Inspection): Boolean {
			val embarkDate = inspection.embarkDate
			val disembarkDate = inspection.disembarkDate
			// A wrong order is flagged only when both dates are set, and a missing date is left to
			// EmbarkDateRequired or DisembarkDateRequired; equal dates pass because the comparison
			// is strict.
			return embarkDate != null && disembarkDate != null && embarkDate > disembarkDate
		}

	}

}
