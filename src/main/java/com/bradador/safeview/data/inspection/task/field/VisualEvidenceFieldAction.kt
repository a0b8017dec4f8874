/*
 * Defines the actions a photo-evidence field can send: adding a photo from a file URI, or
 * deleting, re-describing or downloading an existing attachment.
 */
package com.bradador.safeview.data.inspection.task.field

import com.bradador.safeview.model.audit.PhotoAttachment2

sealed class VisualEvidenceFieldAction : TaskFieldAction {
    data class AddPhoto(val fileUri: String) : VisualEvidenceFieldAction()

    data class DeletePhoto(val attachment: PhotoAttachment2) : VisualEvidenceFieldAction()

    data class ChangeDescription(
        val attachment: PhotoAttachment2,
        val description: String?
    ) : VisualEvidenceFieldAction()

    data class DownloadPhoto(val attachment: PhotoAttachment2) : VisualEvidenceFieldAction()
}
