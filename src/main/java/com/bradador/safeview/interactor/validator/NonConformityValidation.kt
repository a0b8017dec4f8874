package com.bradador.safeview.interactor.validator

import com.bradador.safeview.data.inspection.nonconformity.NonConformity

sealed class NonConformityValidation {

    abstract val description: String

    abstract operator fun invoke(nonConformity: NonConformity): Boolean

    /**
     * Only a custom non-conformity has a name the person gives; a section's is not editable.
     */
    object NameRequired : NonConformityValidation() {
        override val description = "Name is required"
        override fun invoke(nonConformity: NonConformity) =
            !nonConformity.isCustomNonConformity || !nonConformity.name.isNullOrBlank()
    }
}
