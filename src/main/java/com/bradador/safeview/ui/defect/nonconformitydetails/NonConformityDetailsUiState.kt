/*
 * Holds one non-conformity's details, its constraints and its validation result as a single screen
 * state.
 */
package com.bradador.safeview.ui.defect.nonconformitydetails

import com.bradador.safeview.interactor.defect.NonConformityConstraints
import com.bradador.safeview.interactor.defect.NonConformityDetails

/**
 * As a data class, equality compares all three fields, and a changed state is made with copy.
 */
data class NonConformityDetailsUiState(
    val nonConformityDetails: NonConformityDetails,
    val constraints: NonConformityConstraints,
    val validationResult: NonConformityValidationResult
)
