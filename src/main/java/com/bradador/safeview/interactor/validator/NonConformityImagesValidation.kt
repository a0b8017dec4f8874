/*
 * Rules for the name of a non-conformity evidence entry: it must be non-blank and no longer than
 * the name limit in the evidence editor's constraints.
 */
package com.bradador.safeview.interactor.validator

import com.bradador.safeview.data.inspection.nonconformity.NonConformityImages
import com.bradador.safeview.interactor.defect.EditNonConformityEvidenceInteractor

sealed class NonConformityImagesValidation {

    abstract val description: String

    abstract operator fun invoke(nonConformityImages: NonConformityImages): Boolean

    object NameRequired : NonConformityImagesValidation() {
        override val description = "Name is required"
        override fun invoke(nonConformityImages: NonConformityImages) = !nonConformityImages.name.isNullOrBlank()
    }

    object NameTooLong : NonConformityImagesValidation() {
        /**
         * Read once when the object is first used, and also built into the message.
         */
        private val limit = EditNonConformityEvidenceInteractor.constraints.name
        override val description = "Name must not be longer than $limit characters"
        override fun invoke(nonConformityImages: NonConformityImages) =
            (nonConformityImages.name?.length ?: 0) <= limit
    }
}
