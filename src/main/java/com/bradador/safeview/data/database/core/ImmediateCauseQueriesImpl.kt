/*
 * Keeps the immediate-cause catalogue over the shared driver. insertOrReplace and delete write
 * rows and then notify the findAll listeners. findAll maps each row to an ImmediateCauseDbo of
 * four non-null strings, read by column position.
 */
package com.bradador.safeview.data.database.core

import com.bradador.safeview.data.database.ImmediateCauseDbo
import com.bradador.safeview.data.database.ImmediateCauseQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class ImmediateCauseQueriesImpl(
  private val database: SafeViewDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), ImmediateCauseQueries {
  internal val findAll: MutableList<Query<*>> = copyOnWriteList()

  override fun findAll(): Query<ImmediateCauseDbo> = Query(1731149571, findAll, driver, "immediatecause.sq", "findAll", """SELECT * FROM ImmediateCauseDbo""")
  { cursor ->
    ImmediateCauseDbo(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!
    )
  }

  /**
   * With OR REPLACE, a row that clashes on a unique key such as id is deleted first and the new
   * row is inserted in its place. Re-sending the same id therefore overwrites its type, number and
   * name.
   */
  override fun insertOrReplace(ImmediateCauseDbo: ImmediateCauseDbo) {
    driver.execute(-1089342412, """INSERT OR REPLACE INTO ImmediateCauseDbo VALUES (?, ?, ?, ?)""", 4) {
      bindString(1, ImmediateCauseDbo.id)
      bindString(2, ImmediateCauseDbo.type)
      bindString(3, ImmediateCauseDbo.number)
      bindString(4, ImmediateCauseDbo.name)
    }
    notifyQueries(-1089342412) { database.immediateCauseQueries.findAll }
  }

  /**
   * Deleting an id that is not present changes nothing, yet findAll observers are still notified.
   */
  override fun delete(id: String) {
    driver.execute(83962741, """DELETE FROM ImmediateCauseDbo WHERE id = ?""", 1) {
      bindString(1, id)
    }
    notifyQueries(83962741) { database.immediateCauseQueries.findAll }
  }
}
