/*
 * Edits the image groups of a non-conformity and their photo attachments, writing each change
 * through NonConformityRepository or PhotoAttachmentRepository. Every operation except
 * deleteNonConformityImages then calls updateLastUpdateDate, which stamps the parent
 * non-conformity with the current time. Length checks use require before any write, so an
 * oversized value throws IllegalArgumentException and nothing is stored.
 */
package com.bradador.safeview.interactor.defect

import com.bradador.safeview.data.evidence.PhotoAttachmentRepository
import com.bradador.safeview.data.inspection.nonconformity.NonConformityImages
import com.bradador.safeview.data.inspection.nonconformity.NonConformityRepository
import com.bradador.safeview.interactor.evidence.EditPhotoAttachmentInteractor
import com.bradador.safeview.model.audit.DefectCategory2
import com.bradador.safeview.model.audit.PhotoAttachment2
import com.soywiz.klogger.Logger
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.datetime.Clock

class EditNonConformityEvidenceInteractorImpl @Inject constructor(
    private val logger: Logger,
    private val nonConformityRepository: NonConformityRepository,
    private val photoAttachmentRepository: PhotoAttachmentRepository
) : EditNonConformityEvidenceInteractor {

    /**
     * The repository's returned id is passed back unchanged; the timestamp update runs in also,
     * after creation and before returning.
     */
    override suspend fun createNonConformityImages(nonConformityId: String): String {
        logger.info { "Create NonConformityImages" }
        return nonConformityRepository.createNonConformityImages(nonConformityId)
            .also { updateLastUpdateDate(nonConformityId) }
    }

    override suspend fun deleteNonConformityImages(nonConformityImages: NonConformityImages) {
        logger.info { "Delete NonConformityImages" }
        nonConformityRepository.deleteNonConformityImages(nonConformityImages)
    }

    override suspend fun editName(nonConformityImages: NonConformityImages, name: String?) {
        logger.info { "Edit NonConformityImages name" }
        // Null passes the check; a 120-character name is accepted, while a 121-character one
        // throws before saveChanges runs.
        require(name == null || name.length <= 120) { "NonConformityImages exceeds limit" }
        nonConformityImages.copy(
            name = name
        ).let { saveChanges(it) }
    }

    override suspend fun editCategory(nonConformityImages: NonConformityImages, category: DefectCategory2) {
        // Every category except DefectCategory2.Defect is accepted; passing Defect throws and
        // leaves the stored images untouched.
        require(category != DefectCategory2.Defect) { "NonConformityImages category Defect is not allowed" }
        nonConformityImages.copy(
            category = category
        ).let { saveChanges(it) }
    }

    /**
     * Shared by editName and editCategory: stores the modified copy first, then updates the
     * parent's timestamp through the nonConformityId carried on that copy.
     */
    private suspend fun saveChanges(nonConformityImages: NonConformityImages) {
        nonConformityRepository.updateNonConformityImages(nonConformityImages)
        updateLastUpdateDate(nonConformityImages.nonConformityId)
    }

    override suspend fun addPhoto(nonConformityImages: NonConformityImages, jpgFileUri: String) {
        logger.info { "Add photo attachment to NonConformityImages" }
        // The attachment is linked to the group through nonConformityImages.id, and its id comes
        // from EditPhotoAttachmentInteractor.photoAttachmentIdForFile applied to the file URI; the
        // other constructor arguments are null or false.
        photoAttachmentRepository.addPhotoAttachment(
            PhotoAttachment2(
                EditPhotoAttachmentInteractor.photoAttachmentIdForFile(jpgFileUri),
                null,
                null,
                nonConformityImages.id,
                jpgFileUri,
                null,
                false,
                false
            )
        )
        updateLastUpdateDate(nonConformityImages.nonConformityId)
    }

    override suspend fun updatePhotoDescription(
        nonConformityImages: NonConformityImages,
        attachment: PhotoAttachment2,
        description: String?
    ) {
        logger.info { "Update photo description" }
        // Same 120-character rule as editName: null passes, and longer text throws before the
        // attachment is copied.
        require(description == null || description.length <= 120) { "Photo description exceeds max length" }
        photoAttachmentRepository.updatePhotoAttachment(
            attachment.copy(
                description = description
            )
        )
        updateLastUpdateDate(nonConformityImages.nonConformityId)
    }

    override suspend fun deletePhoto(
        nonConformityImages: NonConformityImages,
        attachment: PhotoAttachment2
    ) {
        logger.info { "Delete attachment from NonConformityImages" }
        // This is a soft delete: the attachment stays stored with isDeleted set to true.
        photoAttachmentRepository.updatePhotoAttachment(
            attachment.copy(
                isDeleted = true
            )
        )
        updateLastUpdateDate(nonConformityImages.nonConformityId)
    }

    /**
     * Read-modify-write: first() takes the current emission of the getNonConformity flow,
     * suspending until one arrives and throwing NoSuchElementException if the flow completes
     * empty; only lastUpdateDate is replaced in the copy written back.
     */
    private suspend fun updateLastUpdateDate(nonConformityId: String) {
        nonConformityRepository.getNonConformity(nonConformityId).first().let {
            nonConformityRepository.updateNonConformity(it.copy(lastUpdateDate = Clock.System.now()))
        }
    }
}
