/*
 * Writes photo attachment rows and reads them by task, by checklist task or by defect. Each
 * attachment is linked by nullable ids to a task, a defect or an image group. Every write notifies
 * the three lookups here. It also notifies the two non-conformity image lookups, because those
 * join PhotoAttachmentDbo and would otherwise keep stale rows.
 */
package com.bradador.safeview.data.database.core

import com.bradador.safeview.data.database.PhotoAttachmentDbo
import com.bradador.safeview.data.database.PhotoAttachmentQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class PhotoAttachmentQueriesImpl(
  private val database: SafeViewDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), PhotoAttachmentQueries {
  internal val findPhotoAttachmentByTaskId: MutableList<Query<*>> = copyOnWriteList()
  internal val findPhotoAttachmentByChecklistId: MutableList<Query<*>> = copyOnWriteList()
  internal val findByDefectId: MutableList<Query<*>> = copyOnWriteList()

  override fun insert(PhotoAttachmentDbo: PhotoAttachmentDbo) {
    // The eight bindings follow the table's column order. The Boolean flags are stored as 1 or 0.
    driver.execute(1983892993, """INSERT INTO PhotoAttachmentDbo VALUES (?, ?, ?, ?, ?, ?, ?, ?)""", 8) {
      bindString(1, PhotoAttachmentDbo.id)
      bindString(2, PhotoAttachmentDbo.task_id)
      bindString(3, PhotoAttachmentDbo.defect_id)
      bindString(4, PhotoAttachmentDbo.non_conformity_images_id)
      bindString(5, PhotoAttachmentDbo.local_uri)
      bindString(6, PhotoAttachmentDbo.description)
      bindLong(7, if (PhotoAttachmentDbo.is_uploaded) 1L else 0L)
      bindLong(8, if (PhotoAttachmentDbo.is_deleted) 1L else 0L)
    }
    notifyQueries(1983892993) { database.nonConformityImagesQueries.findById +
          database.nonConformityImagesQueries.findByNonConformityId +
          database.photoAttachmentQueries.findPhotoAttachmentByTaskId +
          database.photoAttachmentQueries.findPhotoAttachmentByChecklistId +
          database.photoAttachmentQueries.findByDefectId }
  }

  /**
   * Inserts a new row, or overwrites the six listed columns when the id already exists. SQLite
   * accepts ON CONFLICT(id) only if id has a unique or primary key constraint.
   * non_conformity_images_id is in neither the column list nor the SET clause, so an existing row
   * keeps its link to its image group.
   */
  override fun upsert(task_id: String?, defect_id: String?, local_uri: String?, description: String?, is_uploaded: Boolean, is_deleted: Boolean, id: String) {
    driver.execute(-570743550, """
        |INSERT INTO PhotoAttachmentDbo(task_id, defect_id, local_uri, description, is_uploaded, is_deleted, id)
        |VALUES (?, ?, ?, ?, ?, ?, ?)
        |ON CONFLICT(id) DO UPDATE SET task_id = excluded.task_id, defect_id = excluded.defect_id, local_uri = excluded.local_uri,
        |  description = excluded.description, is_uploaded = excluded.is_uploaded, is_deleted = excluded.is_deleted
        """.trimMargin(), 7) {
      bindString(1, task_id)
      bindString(2, defect_id)
      bindString(3, local_uri)
      bindString(4, description)
      bindLong(5, if (is_uploaded) 1L else 0L)
      bindLong(6, if (is_deleted) 1L else 0L)
      // id is bound last because it comes last in the column list.
      bindString(7, id)
    }
    notifyQueries(-570743550) { database.nonConformityImagesQueries.findById +
          database.nonConformityImagesQueries.findByNonConformityId +
          database.photoAttachmentQueries.findPhotoAttachmentByTaskId +
          database.photoAttachmentQueries.findPhotoAttachmentByChecklistId +
          database.photoAttachmentQueries.findByDefectId }
  }

  /**
   * Changes only the upload flag. An id with no row updates nothing, and the listeners are still
   * notified.
   */
  override fun updateIsUploaded(is_uploaded: Boolean, id: String) {
    driver.execute(-1528475752, """UPDATE PhotoAttachmentDbo SET is_uploaded = ? WHERE id = ?""", 2) {
      bindLong(1, if (is_uploaded) 1L else 0L)
      bindString(2, id)
    }
    notifyQueries(-1528475752) { database.nonConformityImagesQueries.findById +
          database.nonConformityImagesQueries.findByNonConformityId +
          database.photoAttachmentQueries.findPhotoAttachmentByTaskId +
          database.photoAttachmentQueries.findPhotoAttachmentByChecklistId +
          database.photoAttachmentQueries.findByDefectId }
  }

  /**
   * Column 0 and both flags use !!, so a null there throws while mapping. A flag reads true only
   * when it is stored as exactly 1.
   */
  override fun findPhotoAttachmentByTaskId(taskId: String): Query<PhotoAttachmentDbo> = FindPhotoAttachmentByTaskIdQuery(taskId) { cursor ->
    PhotoAttachmentDbo(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6)!! == 1L,
      cursor.getLong(7)!! == 1L
    )
  }

  /**
   * Selects attachments whose task_id equals the task_id of the checklist task with this id. A
   * checklist task with a null task_id matches nothing, because in SQL an equality with null is
   * never true.
   */
  override fun findPhotoAttachmentByChecklistId(checklistTaskId: String): Query<PhotoAttachmentDbo> = FindPhotoAttachmentByChecklistIdQuery(checklistTaskId) { cursor ->
    PhotoAttachmentDbo(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6)!! == 1L,
      cursor.getLong(7)!! == 1L
    )
  }

  override fun findByDefectId(defectId: String): Query<PhotoAttachmentDbo> = FindByDefectIdQuery(defectId) { cursor ->
    PhotoAttachmentDbo(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6)!! == 1L,
      cursor.getLong(7)!! == 1L
    )
  }

  /**
   * Adds itself to findPhotoAttachmentByTaskId while it is observed, so writes in this class reach
   * its listeners. taskId is bound again on every execution.
   */
  private inner class FindPhotoAttachmentByTaskIdQuery<out T : Any>(
    @JvmField
    val taskId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(findPhotoAttachmentByTaskId, mapper) {
    override fun execute(): SqlCursor {
      return driver.executeQuery(-95115275, """SELECT * FROM PhotoAttachmentDbo WHERE task_id = ?""", 1) {
        bindString(1, taskId)
      }
    }

    override fun toString(): String = "photoattachment.sq:findPhotoAttachmentByTaskId"
  }

  private inner class FindPhotoAttachmentByChecklistIdQuery<out T : Any>(
    @JvmField
    val checklistTaskId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(findPhotoAttachmentByChecklistId, mapper) {
    override fun execute(): SqlCursor {
      // An inner JOIN drops any attachment that has no matching checklist task. Each attachment
      // appears once for every ChecklistTaskDbo row that matches.
      return driver.executeQuery(84835596, """
      |SELECT PhotoAttachmentDbo.* FROM PhotoAttachmentDbo
      |JOIN ChecklistTaskDbo ON ChecklistTaskDbo.task_id = PhotoAttachmentDbo.task_id
      |WHERE ChecklistTaskDbo.id = ?
      """.trimMargin(), 1) {
        bindString(1, checklistTaskId)
      }
    }

    override fun toString(): String = "photoattachment.sq:findPhotoAttachmentByChecklistId"
  }

  /**
   * Adds itself to findByDefectId while it is observed. The result is read again from the table
   * every time.
   */
  private inner class FindByDefectIdQuery<out T : Any>(
    @JvmField
    val defectId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(findByDefectId, mapper) {
    override fun execute(): SqlCursor {
      return driver.executeQuery(-1117844122, """SELECT * FROM PhotoAttachmentDbo WHERE defect_id = ?""", 1) {
        bindString(1, defectId)
      }
    }

    override fun toString(): String = "photoattachment.sq:findByDefectId"
  }
}
