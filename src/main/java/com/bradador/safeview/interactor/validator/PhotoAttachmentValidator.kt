/*
 * Returns the rules an attachment breaks; the only rule is the description length limit, and an
 * empty result means valid.
 */
package com.bradador.safeview.interactor.validator

import com.bradador.safeview.model.audit.PhotoAttachment2

object PhotoAttachmentValidator {

    private val validations = listOf(
        PhotoAttachmentValidation.DescriptionTooLong,
    )

    fun validate(attachment: PhotoAttachment2): List<PhotoAttachmentValidation> =
        validations.filterNot { it(attachment) }
}
