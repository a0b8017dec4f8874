/*
 * Serializable record holding a local URI, description, owner ids, and upload and deleted flags.
 */
package com.bradador.safeview.model.audit

import kotlinx.serialization.Serializable

@Serializable
data class PhotoAttachment2(
    val id: String,
    val taskId: String?,
    val defectId: String?,
    val nonConformityImagesId: String?,
    val localUri: String?,
    val description: String?,
    val isUploaded: Boolean,
    val isDeleted: Boolean,
) {
    init {
        // error throws IllegalStateException when all three ids are null, so construction fails.
        if (taskId == null && defectId == null && nonConformityImagesId == null)
            error("At least one id must be specified")
    }
}
