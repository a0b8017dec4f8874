/*
 * Stores image groups that belong to a non-conformity and reads them back joined with their photo
 * attachments. Each write goes straight to the driver and then notifies the two lookups, findById
 * and findByNonConformityId. Their listener lists are the fields below, and they are reached
 * through database so that photo attachment writes can notify them too. Each lookup returns a
 * Query that runs its SQL again each time it is read.
 */
package com.bradador.safeview.data.database.core

import com.bradador.safeview.data.database.FindById
import com.bradador.safeview.data.database.FindByNonConformityId
import com.bradador.safeview.data.database.NonConformityImagesDbo
import com.bradador.safeview.data.database.NonConformityImagesQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class NonConformityImagesQueriesImpl(
  private val database: SafeViewDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), NonConformityImagesQueries {
  /**
   * Holds the live FindByIdQuery objects that have listeners. notifyQueries walks this list so
   * that observers re-read after a write to image rows or photo attachment rows.
   */
  internal val findById: MutableList<Query<*>> = copyOnWriteList()
  internal val findByNonConformityId: MutableList<Query<*>> = copyOnWriteList()

  override fun insert(NonConformityImagesDbo: NonConformityImagesDbo) {
    // VALUES has no column list, so it binds by the table's column order, and the four bindings
    // must stay in that order.
    driver.execute(1420509493, """INSERT INTO NonConformityImagesDbo VALUES (?, ?, ?, ?)""", 4) {
      bindString(1, NonConformityImagesDbo.id)
      bindString(2, NonConformityImagesDbo.non_conformity_id)
      bindString(3, NonConformityImagesDbo.name)
      bindString(4, NonConformityImagesDbo.category)
    }
    // Only the image lookups are listed, because the photo attachment lookups do not read this
    // table.
    notifyQueries(1420509493) { database.nonConformityImagesQueries.findById +
          database.nonConformityImagesQueries.findByNonConformityId }
  }

  /**
   * Both name and category are always overwritten, so callers must pass the current value of any
   * field they keep. Only name may be null.
   */
  override fun update(name: String?, category: String, id: String) {
    driver.execute(155380408, """UPDATE NonConformityImagesDbo SET name = ?, category = ? WHERE id = ?""", 3) {
      bindString(1, name)
      bindString(2, category)
      bindString(3, id)
    }
    notifyQueries(155380408) { database.nonConformityImagesQueries.findById +
          database.nonConformityImagesQueries.findByNonConformityId }
  }

  override fun delete(id: String) {
    driver.execute(-1418353849, """DELETE FROM NonConformityImagesDbo WHERE id = ?""", 1) {
      bindString(1, id)
    }
    notifyQueries(-1418353849) { database.nonConformityImagesQueries.findById +
          database.nonConformityImagesQueries.findByNonConformityId }
  }

  /**
   * The LEFT JOIN gives one row per photo: an image with three photos gives three rows, and an
   * image with none gives one row whose columns 4 to 11 are null. Columns 0 to 3 are the image,
   * and only name is nullable there. The two 0/1 flags become Boolean?, where 1 is true and any
   * other number is false.
   */
  override fun findById(id: String): Query<FindById> = FindByIdQuery(id) { cursor ->
    FindById(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getLong(10)?.let { it == 1L },
      cursor.getLong(11)?.let { it == 1L }
    )
  }

  /**
   * Uses the same twelve-column mapping, but matches every image of the non-conformity, so each
   * image repeats once per photo.
   */
  override fun findByNonConformityId(nonConformityId: String): Query<FindByNonConformityId> = FindByNonConformityIdQuery(nonConformityId) { cursor ->
    FindByNonConformityId(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getLong(10)?.let { it == 1L },
      cursor.getLong(11)?.let { it == 1L }
    )
  }

  private inner class FindByIdQuery<out T : Any>(
    @JvmField
    val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(findById, mapper) {
    override fun execute(): SqlCursor {
      return driver.executeQuery(-284435508, """
      |SELECT NonConformityImagesDbo.*, PhotoAttachmentDbo.*
      |FROM NonConformityImagesDbo
      |LEFT JOIN PhotoAttachmentDbo ON PhotoAttachmentDbo.non_conformity_images_id = NonConformityImagesDbo.id
      |WHERE NonConformityImagesDbo.id = ?
      """.trimMargin(), 1) {
        bindString(1, id)
      }
    }

    override fun toString(): String = "nonconformityimages.sq:findById"
  }

  private inner class FindByNonConformityIdQuery<out T : Any>(
    @JvmField
    val nonConformityId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(findByNonConformityId, mapper) {
    override fun execute(): SqlCursor {
      return driver.executeQuery(-2113376991, """
      |SELECT NonConformityImagesDbo.*, PhotoAttachmentDbo.*
      |FROM NonConformityImagesDbo
      |LEFT JOIN PhotoAttachmentDbo ON PhotoAttachmentDbo.non_conformity_images_id = NonConformityImagesDbo.id
      |WHERE NonConformityImagesDbo.non_conformity_id = ?
      """.trimMargin(), 1) {
        bindString(1, nonConformityId)
      }
    }

    override fun toString(): String = "nonconformityimages.sq:findByNonConformityId"
  }
}
