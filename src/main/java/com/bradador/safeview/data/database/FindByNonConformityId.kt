/*
 * Holds one record with the same twelve fields and nullability as FindById. Because it is a
 * separate type, its generated equality never matches a FindById instance, even when every value
 * is identical.
 */
package com.bradador.safeview.data.database

data class FindByNonConformityId(
    val id: String,
    val non_conformity_id: String,
    val name: String?,
    val category: String,
    val id_: String?,
    val task_id: String?,
    val defect_id: String?,
    val non_conformity_images_id: String?,
    val local_uri: String?,
    val description: String?,
    val is_uploaded: Boolean?,
    val is_deleted: Boolean?
) {
    /**
     * The header names this type, which tells its output apart from that of FindById; the field
     * lines follow the same order as the constructor.
     */
    override fun toString(): String = """
  |FindByNonConformityId [
  |  id: $id
  |  non_conformity_id: $non_conformity_id
  |  name: $name
  |  category: $category
  |  id_: $id_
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
