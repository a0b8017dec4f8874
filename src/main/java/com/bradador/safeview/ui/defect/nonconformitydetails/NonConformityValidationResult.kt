/*
 * Holds the name validations that the details screen lists, by description, around the Name field.
 */
package com.bradador.safeview.ui.defect.nonconformitydetails

import com.bradador.safeview.interactor.validator.NonConformityValidation

data class NonConformityValidationResult(
    val nameValidations: List<NonConformityValidation.NameRequired>,
)
