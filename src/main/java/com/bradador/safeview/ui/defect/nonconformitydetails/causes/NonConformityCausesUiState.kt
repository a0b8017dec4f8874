package com.bradador.safeview.ui.defect.nonconformitydetails.causes

import com.bradador.safeview.interactor.defect.NonConformityDetails

/**
 * The options of one mode, split into those the non-conformity has and the rest.
 */
data class NonConformityCausesUiState(
    val nonConformity: NonConformityDetails,
    val mode: NonConformityCausesMode,
    val selected: List<CauseOption>,
    val options: List<CauseOption>,
)
