/*
 * Keeps a set of measure names in MeasureDbo: insertOrIgnore and delete change it and then refresh
 * live findAll queries, which list every stored name.
 */
package com.bradador.safeview.data.database.core

import com.bradador.safeview.data.database.MeasureDbo
import com.bradador.safeview.data.database.MeasureQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class MeasureQueriesImpl(
  private val database: SafeViewDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), MeasureQueries {
  internal val findAll: MutableList<Query<*>> = copyOnWriteList()

  override fun delete(name: String) {
    driver.execute(968150297, """DELETE FROM MeasureDbo WHERE name = ?""", 1) {
      bindString(1, name)
    }
    notifyQueries(968150297) { database.measureQueries.findAll }
  }

  override fun insertOrIgnore(measureDbo: MeasureDbo) {
    // A row that breaks a constraint, such as a repeated unique name, is skipped without error,
    // yet listeners are still notified.
    driver.execute(784365698, """INSERT OR IGNORE INTO MeasureDbo VALUES (?)""", 1) {
      bindString(1, measureDbo.name)
    }
    notifyQueries(784365698) { database.measureQueries.findAll }
  }

  /**
   * There is no ORDER BY, so the order of the names is left to the database.
   */
  override fun findAll(): Query<String> = Query(588752790, findAll, driver, "measure.sq", "findAll", """SELECT name FROM MeasureDbo""")
  { cursor ->
    cursor.getString(0)!!
  }
}
