package com.bradador.safeview.ui.defect.nonconformitydetails.evidence.custom

import com.bradador.safeview.interactor.validator.NonConformityImagesValidation
import com.bradador.safeview.interactor.validator.PhotoAttachmentValidation
import com.bradador.safeview.model.audit.PhotoAttachment2

/**
 * Represents the result of the validation. It contains the name and photoAttachments
 * This class is used in [NonConformityCustomEvidenceUiState]
 */
data class NonConformityImagesValidationResult(
    val name: List<NonConformityImagesValidation>,
    val photoAttachments: Map<PhotoAttachment2, List<PhotoAttachmentValidation>>
) {
    /**
     * Only each result's description is kept, for display.
     */
    fun getNameErrors(): List<String> = name.map { it.description }

    /**
     * An attachment with no entry in the map yields an empty list; lookup relies on the
     * attachment's equals and hashCode.
     */
    fun attachmentErrors(attachment: PhotoAttachment2): List<String> =
        photoAttachments[attachment]?.map { it.description }?: listOf()
}
