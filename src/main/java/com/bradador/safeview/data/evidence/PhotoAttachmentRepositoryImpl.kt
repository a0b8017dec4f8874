package com.bradador.safeview.data.evidence

import com.bradador.safeview.core.data.file.AttachmentFileReader
import com.bradador.safeview.data.inspection.defect.toDbo
import com.bradador.safeview.data.network.SafeViewGraphQlClient
import com.bradador.safeview.data.network.file.FileService
import com.bradador.safeview.model.audit.PhotoAttachment2
import com.soywiz.klogger.Logger
import javax.inject.Inject

class PhotoAttachmentRepositoryImpl @Inject constructor(
    private val logger: Logger,
    private val graphQlClient: SafeViewGraphQlClient,
    private val fileService: FileService,
    private val fileReader: AttachmentFileReader,
    private val photoDao: PhotoAttachmentDao
): PhotoAttachmentRepository {

    override suspend fun addPhotoAttachment(photoAttachment: PhotoAttachment2) = photoDao.insertPhotoAttachment(
        photoAttachment.toDbo()
    )

    override suspend fun updatePhotoAttachment(photoAttachment: PhotoAttachment2) = photoDao.updatePhotoAttachment(
        photoAttachment
    )

    /**
     * The order matters. localUri is saved only after the URL is generated, the file is downloaded
     * and the file is written, so a failure leaves the row unchanged.
     */
    override suspend fun downloadAttachment(photoAttachment: PhotoAttachment2, fileUri: String) {
        val imageUrls = graphQlClient.generateImageUrl(photoAttachment.id)

        // A null response or a missing original URL throws instead of downloading, and nothing is
        // stored.
        val remoteImageUrl = imageUrls?.originalUrl
            ?: throw IllegalStateException("Unable to generate imageUrl for attachment ${photoAttachment.id}")

        logger.info { "Remote image url received" }

        val imageContent = fileService.downloadFile(remoteImageUrl)

        logger.info { "Remote image file downloaded" }

        val result = fileReader.writeToFile(fileUri, imageContent)

        logger.info { "Remote image file written? $result" }

        // A write that fails throws too, so localUri never points to a missing or partial file.
        check(result) { "Unable to write image file for attachment ${photoAttachment.id}" }

        // Only localUri differs from the given attachment, and the upsert matches it by id.
        photoDao.updatePhotoAttachment(
            photoAttachment.copy(localUri = fileUri)
        )
    }

}
