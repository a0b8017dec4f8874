/*
 * Limits a photo attachment's description to the photo description length in the evidence editor's
 * constraints. A missing description counts as zero characters and passes.
 */
package com.bradador.safeview.interactor.validator

import com.bradador.safeview.interactor.defect.EditNonConformityEvidenceInteractor
import com.bradador.safeview.model.audit.PhotoAttachment2

sealed class PhotoAttachmentValidation {

    abstract val description: String

    abstract operator fun invoke(attachment: PhotoAttachment2): Boolean

    object DescriptionTooLong : PhotoAttachmentValidation() {
        /**
         * The same limit is also shown in the failure message.
         */
        private val limit = EditNonConformityEvidenceInteractor.constraints.photoDescription
        override val description = "Description must not be longer than $limit characters"
        override fun invoke(attachment: PhotoAttachment2) = (attachment.description?.length ?: 0) <= limit
    }
}
