/*
 * Runs the SQL for the InspectionTemplateDbo table through a SqlDriver. The two find methods
 * return Query objects that read rows only when executed and map each row to an
 * InspectionTemplateDbo. upsert and deleteById write straight to the driver. Each writer then
 * calls notifyQueries with the findAll and findById listener lists taken from
 * database.inspectionsTemplateQueries, so every live query from either reader re-runs after a
 * change.
 */
package com.bradador.safeview.data.database.core

import com.bradador.safeview.data.database.InspectionTemplateDbo
import com.bradador.safeview.data.database.InspectionsTemplateQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class InspectionsTemplateQueriesImpl(
  private val database: SafeViewDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), InspectionsTemplateQueries {
  /**
   * Holds the findAll Query objects that currently have listeners; notifyQueries reads this list
   * to know which results to refresh, and findById keeps its own list the same way.
   */
  internal val findAll: MutableList<Query<*>> = copyOnWriteList()
  internal val findById: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Rows are sorted by name, and every column goes through !!, so a NULL in any of the four
   * columns throws while mapping.
   */
  override fun findAll(): Query<InspectionTemplateDbo> = Query(1853958576, findAll, driver, "inspectionstemplate.sq", "findAll", """SELECT * FROM InspectionTemplateDbo ORDER BY name""")
  { cursor ->
    InspectionTemplateDbo(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!
    )
  }

  override fun findById(id: String): Query<InspectionTemplateDbo> = FindByIdQuery(id) { cursor ->
    InspectionTemplateDbo(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!
    )
  }

  /**
   * The positional VALUES rely on the table's column order being id, name, code, inspection_type;
   * on an existing id the row keeps that id and takes the three new values.
   */
  override fun upsert(InspectionTemplateDbo: InspectionTemplateDbo) {
    driver.execute(1229044232, """
        |INSERT INTO InspectionTemplateDbo VALUES (?, ?, ?, ?)
        |ON CONFLICT(id) DO UPDATE SET name = excluded.name, code = excluded.code, inspection_type = excluded.inspection_type
        """.trimMargin(), 4) {
      bindString(1, InspectionTemplateDbo.id)
      bindString(2, InspectionTemplateDbo.name)
      bindString(3, InspectionTemplateDbo.code)
      bindString(4, InspectionTemplateDbo.inspection_type)
    }
    notifyQueries(1229044232) { database.inspectionsTemplateQueries.findAll +
          database.inspectionsTemplateQueries.findById }
  }

  /**
   * An id that is absent deletes nothing, yet both reader lists are still notified.
   */
  override fun deleteById(id: String) {
    driver.execute(-881128863, """DELETE FROM InspectionTemplateDbo WHERE id = ?""", 1) {
      bindString(1, id)
    }
    notifyQueries(-881128863) { database.inspectionsTemplateQueries.findAll +
          database.inspectionsTemplateQueries.findById }
  }

  private inner class FindByIdQuery<out T : Any>(
    @JvmField
    val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(findById, mapper) {
    override fun execute(): SqlCursor {
      return driver.executeQuery(-1283889413, """SELECT * FROM InspectionTemplateDbo WHERE id = ?""", 1) {
        bindString(1, id)
      }
    }

    override fun toString(): String = "inspectionstemplate.sq:findById"
  }
}
