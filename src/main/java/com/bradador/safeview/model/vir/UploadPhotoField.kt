/*
 * Task field that holds only an id, with no other data.
 */
package com.bradador.safeview.model.vir

data class UploadPhotoField(
    override val id: String,
) : TaskField()
