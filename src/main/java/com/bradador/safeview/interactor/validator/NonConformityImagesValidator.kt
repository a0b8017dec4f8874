/*
 * Runs the two name rules and returns the failed ones in the order listed, the required rule
 * first; an empty result means the name is valid.
 */
package com.bradador.safeview.interactor.validator

import com.bradador.safeview.data.inspection.nonconformity.NonConformityImages

object NonConformityImagesValidator {

    private val validations = listOf(
        NonConformityImagesValidation.NameRequired,
        NonConformityImagesValidation.NameTooLong,
    )

    fun validate(nonConformityImages: NonConformityImages): List<NonConformityImagesValidation> =
        validations.filterNot { it(nonConformityImages) }
}
