/*
 * Declares a single flow of image evidence for a non-conformity, keyed by its images id.
 */
package com.bradador.safeview.interactor.defect

import com.bradador.safeview.data.inspection.nonconformity.NonConformityImages
import kotlinx.coroutines.flow.Flow

interface GetNonConformityEvidenceInteractor {
    fun getCustomEvidence(nonConformityImagesId: String): Flow<NonConformityImages>
}
