package com.bradador.safeview.interactor.defect

import com.bradador.safeview.data.inspection.nonconformity.NonConformityImages
import com.bradador.safeview.model.audit.DefectCategory2
import com.bradador.safeview.model.audit.PhotoAttachment2

/**
 * Edits the custom evidence (named, categorised photos) of a non-conformity.
 */
interface EditNonConformityEvidenceInteractor {
    /**
     * Returns the id of the new evidence.
     */
    suspend fun createNonConformityImages(nonConformityId: String): String
    suspend fun deleteNonConformityImages(nonConformityImages: NonConformityImages)
    suspend fun editName(nonConformityImages: NonConformityImages, name: String?)
    suspend fun editCategory(nonConformityImages: NonConformityImages, category: DefectCategory2)
    suspend fun addPhoto(nonConformityImages: NonConformityImages, jpgFileUri: String)
    suspend fun updatePhotoDescription(
        nonConformityImages: NonConformityImages,
        attachment: PhotoAttachment2,
        description: String?,
    )
    suspend fun deletePhoto(nonConformityImages: NonConformityImages, attachment: PhotoAttachment2)

    companion object {
        /**
         * The limits the implementation enforces on the name and on photo descriptions.
         */
        val constraints = NonConformityImagesConstraints(name = 120, photoDescription = 120)
    }
}
