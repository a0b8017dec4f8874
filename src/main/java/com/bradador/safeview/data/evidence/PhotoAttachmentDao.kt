/*
 * Gives access to stored photo attachments through the photoAttachmentQueries of SafeViewDatabase.
 * Inserts and updates run inside transactionWithContext on the injected "db_dispatcher"
 * dispatcher. Reads return Flows of stored rows by task, checklist task or defect. Callers convert
 * these rows to models with toPhotoAttachment.
 */
package com.bradador.safeview.data.evidence

import com.bradador.safeview.data.database.PhotoAttachmentDbo
import com.bradador.safeview.data.database.SafeViewDatabase
import com.bradador.safeview.data.database.asFlowMapToList
import com.bradador.safeview.data.database.transactionWithContext
import com.bradador.safeview.model.audit.PhotoAttachment2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject
import javax.inject.Named

class PhotoAttachmentDao @Inject constructor(
    val dbRef: SafeViewDatabase,
    @Named("db_dispatcher") private val dbDispatcher: CoroutineDispatcher
) {

    suspend fun insertPhotoAttachment(photoAttachment: PhotoAttachmentDbo) = dbRef.transactionWithContext(dbDispatcher) {
        dbRef.photoAttachmentQueries.insert(photoAttachment)
    }

    /**
     * Unlike insert, this takes the model and passes seven fields by name to upsert.
     * nonConformityImagesId is not among them, so this call never writes that column.
     */
    suspend fun updatePhotoAttachment(photoAttachment: PhotoAttachment2) = dbRef.transactionWithContext(dbDispatcher) {
        dbRef.photoAttachmentQueries.upsert(
            task_id = photoAttachment.taskId,
            defect_id = photoAttachment.defectId,
            local_uri = photoAttachment.localUri,
            description = photoAttachment.description,
            is_uploaded = photoAttachment.isUploaded,
            is_deleted = photoAttachment.isDeleted,
            id = photoAttachment.id
        )
    }

    /**
     * The checklist task id goes to findPhotoAttachmentByChecklistId, and that query decides which
     * column is matched.
     */
    fun findPhotoAttachmentsByChecklistTask(checklistTaskId: String): Flow<List<PhotoAttachmentDbo>> =
        dbRef.photoAttachmentQueries.findPhotoAttachmentByChecklistId(checklistTaskId).asFlowMapToList(dbDispatcher)

    fun findPhotoAttachmentsByTaskId(taskId: String): Flow<List<PhotoAttachmentDbo>> =
        dbRef.photoAttachmentQueries.findPhotoAttachmentByTaskId(taskId).asFlowMapToList(dbDispatcher)

    fun findPhotoAttachmentsByDefect(defectId: String): Flow<List<PhotoAttachmentDbo>> =
        dbRef.photoAttachmentQueries.findByDefectId(defectId).asFlowMapToList(dbDispatcher)

}
