/*
 * Serializable record of one photo: id, an optional local URI and description, and upload and
 * deletion flags.
 */
package com.bradador.safeview.model.vir

import kotlinx.serialization.Serializable

@Deprecated("")
@Serializable
data class PhotoAttachment(
    val id: String,
    val localUri: String?,
    val description: String?,
    val isUploaded: Boolean,
    val isDeleted: Boolean,
)
