/*
 * Task field subtype that holds only its identifier and compares by it.
 */
package com.bradador.safeview.model.audit

data class UploadPhotoField(
    override val id: String
) : TaskField()
