/*
 * Sealed set of user actions on the evidence list screen, passed to
 * NonConformityEvidenceListViewModel.onAction, where only DeleteCustomEvidence triggers work and
 * every other action is just logged.
 */
package com.bradador.safeview.ui.defect.nonconformitydetails.evidence.list

import com.bradador.safeview.data.inspection.nonconformity.NonConformityImages
import com.bradador.safeview.model.audit.Defect

sealed class NonConformityEvidenceListUiAction {
    data class SelectDefect(val defect: Defect) : NonConformityEvidenceListUiAction()
    object CreateCustomEvidence : NonConformityEvidenceListUiAction()
    data class SelectCustomEvidence(val nonConformityImages: NonConformityImages) : NonConformityEvidenceListUiAction()
    data class DeleteCustomEvidence(val nonConformityImages: NonConformityImages) : NonConformityEvidenceListUiAction()
    object BackPressed : NonConformityEvidenceListUiAction()
}
