/*
 * Stores photo attachment rows and reads them by task, by checklist task or by defect. Besides the
 * full insert, upsert takes every column except non_conformity_images_id, with id last.
 * updateIsUploaded changes only the upload flag of one row.
 */
package com.bradador.safeview.data.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface PhotoAttachmentQueries : Transacter {
  fun insert(PhotoAttachmentDbo: PhotoAttachmentDbo)

  fun upsert(task_id: String?, defect_id: String?, local_uri: String?, description: String?, is_uploaded: Boolean, is_deleted: Boolean, id: String)

  fun updateIsUploaded(is_uploaded: Boolean, id: String)

  fun findPhotoAttachmentByTaskId(taskId: String): Query<PhotoAttachmentDbo>

  fun findPhotoAttachmentByChecklistId(checklistTaskId: String): Query<PhotoAttachmentDbo>

  fun findByDefectId(defectId: String): Query<PhotoAttachmentDbo>
}
