/*
 * Row for a photo attachment. It can reference a task, a defect or a non-conformity image, and
 * each of those links may be null. is_uploaded and is_deleted are required flags, while local_uri
 * and description are optional.
 */
package com.bradador.safeview.data.database

data class PhotoAttachmentDbo(
  val id: String,
  val task_id: String?,
  val defect_id: String?,
  val non_conformity_images_id: String?,
  val local_uri: String?,
  val description: String?,
  val is_uploaded: Boolean,
  val is_deleted: Boolean
) {
  override fun toString(): String = """
  |PhotoAttachmentDbo [
  |  id: $id
  |  task_id: $task_id
  |  defect_id: $defect_id
  |  non_conformity_images_id: $non_conformity_images_id
  |  local_uri: $local_uri
  |  description: $description
  |  is_uploaded: $is_uploaded
  |  is_deleted: $is_deleted
  |]
  """.trimMargin()
}
