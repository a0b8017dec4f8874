package com.bradador.safeview.interactor.evidence

import com.bradador.safeview.core.data.file.AttachmentFileReader
import com.bradador.safeview.data.evidence.PhotoAttachmentRepository
import com.bradador.safeview.model.audit.PhotoAttachment2
import com.bradador.safeview.util.d
import com.bradador.safeview.util.e
import com.bradador.safeview.util.i
import com.bradador.safeview.util.w
import com.soywiz.klogger.Logger
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

/*
 * Define a local path for attachment (if there is not any)
 * Create local photo attachment file
 * Download attachment
 * Returns `true` only if the steps above are successful
 */
class DownloadPhotoAttachmentInteractorImpl @Inject constructor(
    private val logger: Logger,
    private val photoAttachmentRepository: PhotoAttachmentRepository,
    private val fileReader: AttachmentFileReader,
) : DownloadPhotoAttachmentInteractor {

    override suspend operator fun invoke(attachment: PhotoAttachment2): Boolean {
        // Deleted attachments are refused before any file is created, so no empty local file is
        // left for them.
        if (attachment.isDeleted) {
            logger.w { "Unable to download deleted PhotoAttachment" }
            return false
        }

        // Any exception from file creation or the download, other than cancellation, is logged and
        // reported as false instead of being rethrown.
        return runCatching {
            logger.d { "Create file for attachment ${attachment.id}" }
            // An existing local URI is reused as the target. A new empty file is created only when
            // none is set.
            val localPath = attachment.localUri ?: fileReader.createEmptyFileForPhoto(attachment.id)
            logger.d { "File for attachment ${attachment.id} created $localPath" }

            photoAttachmentRepository.downloadAttachment(attachment, localPath)
        }.fold(
            onSuccess = {
                logger.i { "Photo attachment file downloaded successfully" }
                true
            },
            onFailure = {
                if (it is CancellationException) throw it
                logger.e { "Unable to download photo attachment. $it" }
                false
            },
        )
    }
}
