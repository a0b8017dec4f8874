/*
 * Stores and lists department names over the shared SQL driver. delete and insertOrIgnore change
 * the table and then notify the queries registered in findAll. findAll returns a Query whose
 * mapper reads column 0 of each row as a non-null String.
 */
package com.bradador.safeview.data.database.core

import com.bradador.safeview.data.database.DepartmentDbo
import com.bradador.safeview.data.database.DepartmentQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class DepartmentQueriesImpl(
  private val database: SafeViewDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), DepartmentQueries {
  /**
   * Holds the findAll queries that currently have listeners, and every write here notifies them.
   * The copy-on-write list lets notification walk the list while listeners are added or removed.
   */
  internal val findAll: MutableList<Query<*>> = copyOnWriteList()

  override fun delete(name: String) {
    driver.execute(-213389572, """DELETE FROM DepartmentDbo WHERE name = ?""", 1) {
      bindString(1, name)
    }
    // The lambda reads the list through database, the shared owner of every query object, so the
    // listeners are looked up when the notification is sent and not when this method is called.
    notifyQueries(-213389572) { database.departmentQueries.findAll }
  }

  override fun insertOrIgnore(departmentDbo: DepartmentDbo) {
    // If the row breaks a constraint, such as a name already stored under a unique key, SQLite
    // skips it without error. VALUES (?) only fits a table with exactly one column.
    driver.execute(721873739, """INSERT OR IGNORE INTO DepartmentDbo VALUES (?)""", 1) {
      bindString(1, departmentDbo.name)
    }
    notifyQueries(721873739) { database.departmentQueries.findAll }
  }

  override fun findAll(): Query<String> = Query(-205700542, findAll, driver, "department.sq", "findAll", """SELECT name FROM DepartmentDbo""")
  { cursor ->
    cursor.getString(0)!!
  }
}
