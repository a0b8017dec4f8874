package com.bradador.safeview.interactor.evidence

import com.benasher44.uuid.uuidFrom
import com.bradador.safeview.model.audit.PhotoAttachment2

/**
 * Domain level entrypoint for attaching/removing photos within checklist/defect/NCIs.
 */
interface EditPhotoAttachmentInteractor {
    suspend fun addChecklistPhotoAttachment(taskId: String, fileUri: String)
    suspend fun addDefectPhotoAttachment(defectId: String, fileUri: String)
    suspend fun addNonConformityImagesPhotoAttachment(ncnImagesId: String, fileUri: String)

    suspend fun deletePhotoAttachment(attachment: PhotoAttachment2)
    suspend fun updateDescription(attachment: PhotoAttachment2, description: String)

    companion object {
        internal val descriptionLimit = 120

        /**
         * Generates one common ID for given file, which later could be used for identifying [PhotoAttachment2]
         */
        fun photoAttachmentIdForFile(filepath: String): String {
            // Takes the name without folder or extension. For example,
            // "/a/b/123e4567-e89b-12d3-a456-426614174000.jpg" gives
            // "123e4567-e89b-12d3-a456-426614174000".
            val fileName = filepath.substringAfterLast("/").substringBeforeLast(".")
            // A file name that isn't a UUID gets a random one, so the ID repeats only for
            // UUID-named files.
            val fileUuid = kotlin.runCatching { uuidFrom(fileName) }
                .getOrElse { com.benasher44.uuid.uuid4() }

            return fileUuid.toString()
        }
    }
}
