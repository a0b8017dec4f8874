/*
 * Pairs an integer for the image name with one for the photo description.
 */
package com.bradador.safeview.interactor.defect

data class NonConformityImagesConstraints(
    val name: Int,
    val photoDescription: Int
)
