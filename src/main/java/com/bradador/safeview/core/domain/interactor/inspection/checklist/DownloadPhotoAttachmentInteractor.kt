/*
 * Downloads one photo attachment of a checklist task to a local file path through the checklist
 * repository, logging the attachment id before and after. The class is marked deprecated, so
 * callers get a compiler warning.
 */
package com.bradador.safeview.core.domain.interactor.inspection.checklist

import com.bradador.safeview.core.data.ChecklistRepository
import com.bradador.safeview.model.vir.ChecklistTask
import com.bradador.safeview.model.vir.PhotoAttachment
import com.soywiz.klogger.Logger
import javax.inject.Inject

@Deprecated("")
class DownloadPhotoAttachmentInteractor @Inject constructor(
    private val logger: Logger,
    private val checklistRepository: ChecklistRepository
) {
    suspend operator fun invoke(task: ChecklistTask, photoAttachment: PhotoAttachment, filePath: String) {
        logger.info { "Download image ${photoAttachment.id}" }
        checklistRepository.downloadImage(task, photoAttachment, filePath)
        // This line runs only if downloadImage returns normally. If it throws, the exception
        // reaches the caller and no completion message is logged.
        logger.info { "Image ${photoAttachment.id} downloaded" }
    }
}
