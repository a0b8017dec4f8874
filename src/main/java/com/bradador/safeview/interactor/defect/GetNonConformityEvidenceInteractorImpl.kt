/*
 * Reads non-conformity image evidence from the repository as a flow, with null emissions removed.
 */
package com.bradador.safeview.interactor.defect

import com.bradador.safeview.data.inspection.nonconformity.NonConformityImages
import com.bradador.safeview.data.inspection.nonconformity.NonConformityRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class GetNonConformityEvidenceInteractorImpl @Inject constructor(
    private val nonConformityRepository: NonConformityRepository
) : GetNonConformityEvidenceInteractor {
    /**
     * Emits nothing while the evidence doesn't exist.
     */
    override fun getCustomEvidence(nonConformityImagesId: String): Flow<NonConformityImages> {
        // A null emitted after images have appeared is also skipped, so collectors keep the last
        // non-null images they received.
        return nonConformityRepository.getNonConformityImages(nonConformityImagesId).filterNotNull()
    }
}
