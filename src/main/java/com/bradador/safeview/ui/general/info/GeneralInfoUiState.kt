package com.bradador.safeview.ui.general.info

import com.bradador.safeview.interactor.inspection.FullInspection
import com.bradador.safeview.model.audit.InspectionType2

/**
 * The inspection's general information, the types it may have, and what is missing or wrong.
 */
data class GeneralInfoUiState(
    val inspection: FullInspection,
    val inspectionTypes: List<InspectionType2>,
    val validationResult: GeneralInfoValidationResult,
)
