/*
 * Builds new photo attachments from a local file URI and passes them to the repository, and edits
 * existing ones by saving a changed copy. Each add method fills exactly one owner id (task, defect
 * or non-conformity images) through attachmentFrom and leaves the other two null. Deletion is a
 * soft delete: the record is saved again with isDeleted set rather than removed.
 */
package com.bradador.safeview.interactor.evidence

import com.bradador.safeview.data.evidence.PhotoAttachmentRepository
import com.bradador.safeview.model.audit.PhotoAttachment2
import com.bradador.safeview.util.i
import com.soywiz.klogger.Logger
import javax.inject.Inject

class EditPhotoAttachmentInteractorImpl @Inject constructor(
    private val logger: Logger,
    private val attachmentRepository: PhotoAttachmentRepository,
) : EditPhotoAttachmentInteractor {

    override suspend fun addChecklistPhotoAttachment(taskId: String, fileUri: String) {
        logger.i { "Add Checklist photo attachment" }
        attachmentRepository.addPhotoAttachment(
            attachmentFrom(
                taskId = taskId,
                fileUri = fileUri,
            )
        )
    }

    override suspend fun addDefectPhotoAttachment(defectId: String, fileUri: String) {
        logger.i { "Add Defect photo attachment" }
        attachmentRepository.addPhotoAttachment(
            attachmentFrom(
                defectId = defectId,
                fileUri = fileUri,
            )
        )
    }

    override suspend fun addNonConformityImagesPhotoAttachment(ncnImagesId: String, fileUri: String) {
        logger.i { "Add NonConformityImages photo attachment" }
        attachmentRepository.addPhotoAttachment(
            attachmentFrom(
                ncnImagesId = ncnImagesId,
                fileUri = fileUri,
            )
        )
    }

    /**
     * The id comes from the file name. For "/photos/<uuid>.jpg", the uuid part is reused if it
     * parses; otherwise a random UUID is made. So re-adding a file whose name is a UUID yields the
     * same id. New records start not uploaded, not deleted and without a description.
     */
    private fun attachmentFrom(
        taskId: String? = null,
        defectId: String? = null,
        ncnImagesId: String? = null,
        fileUri: String,
    ): PhotoAttachment2 {
        return PhotoAttachment2(
            id = EditPhotoAttachmentInteractor.photoAttachmentIdForFile(fileUri),
            taskId = taskId,
            defectId = defectId,
            nonConformityImagesId = ncnImagesId,
            localUri = fileUri,
            description = null,
            isUploaded = false,
            isDeleted = false,
        )
    }

    override suspend fun deletePhotoAttachment(attachment: PhotoAttachment2) {
        logger.i { "Delete attachment" }
        attachmentRepository.updatePhotoAttachment(attachment.copy(isDeleted = true))
    }

    override suspend fun updateDescription(
        attachment: PhotoAttachment2,
        description: String
    ) {
        logger.i { "Edit attachment description" }
        attachmentRepository.updatePhotoAttachment(attachment.copy(description = description))
    }
}
