/*
 * Combines both tabs' data into the single state of the defects screen.
 */
package com.bradador.safeview.ui.defect.list

data class DefectsUiState(
    val nonConformityTabData: NonConformityTabData,
    val defectsTabData: DefectsTabData,
)
