/*
 * Keeps root causes by id. Writes replace or delete rows and then notify findAll. findAll reads
 * all four columns as non-null strings, so a null in any column throws while mapping.
 */
package com.bradador.safeview.data.database.core

import com.bradador.safeview.data.database.RootCauseDbo
import com.bradador.safeview.data.database.RootCauseQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class RootCauseQueriesImpl(
  private val database: SafeViewDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), RootCauseQueries {
  internal val findAll: MutableList<Query<*>> = copyOnWriteList()

  override fun findAll(): Query<RootCauseDbo> = Query(-1680915969, findAll, driver, "rootcause.sq", "findAll", """SELECT * FROM RootCauseDbo""")
  { cursor ->
    RootCauseDbo(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!
    )
  }

  override fun insertOrReplace(RootCauseDbo: RootCauseDbo) {
    // The positional binding follows the table's column order: id, type, number, name.
    driver.execute(805501081, """INSERT OR REPLACE INTO RootCauseDbo VALUES (?, ?, ?, ?)""", 4) {
      bindString(1, RootCauseDbo.id)
      bindString(2, RootCauseDbo.type)
      bindString(3, RootCauseDbo.number)
      bindString(4, RootCauseDbo.name)
    }
    notifyQueries(805501081) { database.rootCauseQueries.findAll }
  }

  override fun delete(id: String) {
    // Deleting an id that is absent changes nothing, but findAll observers are still notified.
    driver.execute(1559735086, """DELETE FROM RootCauseDbo WHERE id = ?""", 1) {
      bindString(1, id)
    }
    notifyQueries(1559735086) { database.rootCauseQueries.findAll }
  }
}
