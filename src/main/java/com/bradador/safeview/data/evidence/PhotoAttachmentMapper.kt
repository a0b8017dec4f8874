package com.bradador.safeview.data.evidence

import com.bradador.safeview.data.database.PhotoAttachmentDbo
import com.bradador.safeview.model.audit.PhotoAttachment2

/**
 * Maps a stored row to the model.
 */
fun PhotoAttachmentDbo.toPhotoAttachment() = PhotoAttachment2(
    id = id,
    taskId = task_id,
    defectId = defect_id,
    nonConformityImagesId = non_conformity_images_id,
    localUri = local_uri,
    description = description,
    isUploaded = is_uploaded,
    isDeleted = is_deleted
)
