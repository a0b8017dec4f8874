/*
 * Screen state holding the NonConformityDetails that the view model wraps in Lce.Success.
 */
package com.bradador.safeview.ui.defect.nonconformitydetails.evidence.list

import com.bradador.safeview.interactor.defect.NonConformityDetails

data class NonConformityEvidenceListUiState(
    val nonConformityDetails: NonConformityDetails,
)
