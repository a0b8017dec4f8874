/*
 * Declares how to store and update photo attachments, and how to download an attachment's remote
 * image into a given file URI.
 */
package com.bradador.safeview.data.evidence

import com.bradador.safeview.model.audit.PhotoAttachment2

interface PhotoAttachmentRepository {

    suspend fun addPhotoAttachment(photoAttachment: PhotoAttachment2)

    suspend fun updatePhotoAttachment(photoAttachment: PhotoAttachment2)

    suspend fun downloadAttachment(photoAttachment: PhotoAttachment2, fileUri: String)

}
