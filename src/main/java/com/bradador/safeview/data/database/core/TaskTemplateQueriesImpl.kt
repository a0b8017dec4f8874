/*
 * Reads and upserts TaskTemplateDbo rows. findBySectionId wraps a FindBySectionIdQuery that
 * selects one section template's task templates sorted by order_id and maps each row positionally
 * through a caller-supplied lambda. upsert inserts or updates a row by id and then notifies the
 * live findBySectionId queries, so their observers reload.
 */
package com.bradador.safeview.data.database.core

import com.bradador.safeview.data.database.TaskTemplateDbo
import com.bradador.safeview.data.database.TaskTemplateQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class TaskTemplateQueriesImpl(
  private val database: SafeViewDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), TaskTemplateQueries {
  /**
   * Holds the findBySectionId queries that currently have listeners; upsert's notifyQueries walks
   * this list.
   */
  internal val findBySectionId: MutableList<Query<*>> = copyOnWriteList()

  /**
   * All eight columns are read with !!, so any NULL column throws when the row is mapped. The
   * integer columns arrive from the cursor as Long and are narrowed with toInt.
   */
  override fun <T : Any> findBySectionId(sectionTemplateId: String, mapper: (
    id: String,
    section_template_id: String,
    order_id: Int,
    task_type: String,
    sub_section: String,
    weight: Int,
    max_due_date: Int,
    fields: String
  ) -> T): Query<T> = FindBySectionIdQuery(sectionTemplateId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!.toInt(),
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getLong(5)!!.toInt(),
      cursor.getLong(6)!!.toInt(),
      cursor.getString(7)!!
    )
  }

  /**
   * Uses TaskTemplateDbo's constructor as the mapper, so its parameter order must match the eight
   * mapper parameters.
   */
  override fun findBySectionId(sectionTemplateId: String): Query<TaskTemplateDbo> = findBySectionId(sectionTemplateId, ::TaskTemplateDbo)

  override fun upsert(section_template_id: String, order_id: Int, task_type: String, sub_section: String, weight: Int, max_due_date: Int, fields: String, id: String) {
    // When the id already exists, ON CONFLICT(id) updates every other column in place from the
    // excluded (incoming) values; otherwise a new row is inserted. id is bound last because the
    // column list names it last, not because it is the first table column.
    driver.execute(-594314760, """
        |INSERT INTO TaskTemplateDbo(section_template_id, order_id, task_type, sub_section, weight, max_due_date, fields, id)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?)
        |ON CONFLICT(id) DO UPDATE SET section_template_id = excluded.section_template_id,
        |  order_id = excluded.order_id, task_type = excluded.task_type, sub_section = excluded.sub_section, weight = excluded.weight,
        |  max_due_date = excluded.max_due_date, fields = excluded.fields
        """.trimMargin(), 8) {
      bindString(1, section_template_id)
      bindLong(2, order_id.toLong())
      bindString(3, task_type)
      bindString(4, sub_section)
      bindLong(5, weight.toLong())
      bindLong(6, max_due_date.toLong())
      bindString(7, fields)
      bindString(8, id)
    }
    // Only findBySectionId is notified, since it is the only read over this table shown here.
    notifyQueries(-594314760) { database.taskTemplateQueries.findBySectionId }
  }

  private inner class FindBySectionIdQuery<out T : Any>(
    @JvmField
    val sectionTemplateId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(findBySectionId, mapper) {
    override fun execute(): SqlCursor {
      // Templates are sorted by order_id; rows with equal order_id come back in no defined order.
      return driver.executeQuery(-864633710, """SELECT * FROM TaskTemplateDbo WHERE section_template_id = ? ORDER BY order_id""", 1) {
        bindString(1, sectionTemplateId)
      }
    }

    override fun toString(): String = "tasktemplate.sq:findBySectionId"
  }
}
