/*
 * Runs every general-section rule against one inspection and returns the rules it breaks, so an
 * empty list means the section is valid.
 */
package com.bradador.safeview.core.domain.interactor.inspection.validation

import com.bradador.safeview.model.vir.Inspection
import javax.inject.Inject

@Deprecated("")
internal class GeneralSectionValidationInteractor @Inject constructor() {

	/**
	 * setOf keeps insertion order, so the returned failures follow this declaration order.
	 */
	private val validations = setOf(
		GeneralSectionValidation.InspectionTypeRequired,
		GeneralSectionValidation.EmbarkPortRequired,
		GeneralSectionValidation.DisembarkPortRequired,
		GeneralSectionValidation.EmbarkDateRequired,
		GeneralSectionValidation.DisembarkDateRequired,
		GeneralSectionValidation.EmbarkDateAfterDisembark,
	)

	operator fun invoke(inspection: Inspection): List<GeneralSectionValidation> {
		return validations.filterTo(mutableListOf()) { it(inspection) }
	}

}
