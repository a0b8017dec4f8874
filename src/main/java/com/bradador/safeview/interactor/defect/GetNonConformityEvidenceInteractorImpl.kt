package com.bradador.safeview.interactor.defect

import com.bradador.safeview.data.inspection.nonconformity.NonConformityImages
import com.bradador.safeview.data.inspection.nonconformity.NonConformityRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetNonConformityEvidenceInteractorImpl @Inject constructor(
    private val nonConformityRepository: NonConformityRepository
) : GetNonConformityEvidenceInteractor {
    /**
     * The repository flow is returned with no filtering or mapping.
     */
    override fun getCustomEvidence(nonConformityImagesId: String): Flow<NonConformityImages> {
        return nonConformityRepository.getNonConformityImages(nonConformityImagesId)
    }
}
