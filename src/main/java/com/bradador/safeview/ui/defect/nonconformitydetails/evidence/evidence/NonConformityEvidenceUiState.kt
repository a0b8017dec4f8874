/*
 * Holds the defect details shown on the non-conformity evidence screen.
 */
package com.bradador.safeview.ui.defect.nonconformitydetails.evidence.evidence

import com.bradador.safeview.interactor.defect.DefectDetails

data class NonConformityEvidenceUiState(
    val defectDetails: DefectDetails,
)
