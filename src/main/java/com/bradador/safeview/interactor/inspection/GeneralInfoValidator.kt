package com.bradador.safeview.interactor.inspection

import javax.inject.Inject

class GeneralInfoValidator @Inject constructor() {

    private val validations = listOf(
        GeneralInfoValidation.InspectionTypeRequired,
        GeneralInfoValidation.EmbarkPortRequired,
        GeneralInfoValidation.DisembarkPortRequired,
        GeneralInfoValidation.EmbarkDateRequired,
        GeneralInfoValidation.DisembarkDateRequired,
        GeneralInfoValidation.EmbarkDateAfterDisembark,
    )

    /**
     * Returns the broken rules in the order above; an empty list means the information is complete.
     */
    operator fun invoke(inspection: FullInspection): List<GeneralInfoValidation> =
        validations.filter { it(inspection.fields) }
}
