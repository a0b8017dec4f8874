/*
 * Runs the auditor statements through the SQL driver. insertOrReplace writes a whole row and
 * findAll reads every row back. Each findAll Query registers its listeners in the findAll list,
 * and insertOrReplace notifies that list so that observers re-run after a write.
 */
package com.bradador.safeview.data.database.core

import com.bradador.safeview.data.database.AuditorDbo
import com.bradador.safeview.data.database.AuditorQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class AuditorQueriesImpl(
  private val database: SafeViewDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), AuditorQueries {
  /**
   * Listener list shared by every findAll Query. copyOnWriteList lets listeners be added while a
   * notification iterates over it.
   */
  internal val findAll: MutableList<Query<*>> = copyOnWriteList()

  override fun insertOrReplace(AuditorDbo: AuditorDbo) {
    // INSERT OR REPLACE removes any row that clashes on a unique key and writes the new one.
    // VALUES has no column list, so bind positions 1 to 4 must follow the table's column order.
    driver.execute(-872820654, """INSERT OR REPLACE INTO AuditorDbo VALUES (?, ?, ?, ?)""", 4) {
      bindString(1, AuditorDbo.id)
      bindString(2, AuditorDbo.first_name)
      bindString(3, AuditorDbo.last_name)
      bindString(4, AuditorDbo.user_name)
    }
    notifyQueries(-872820654) { database.auditorQueries.findAll }
  }

  /**
   * Columns 0 and 3 are read with !!, so a NULL id or user_name throws, while first and last names
   * may come back null.
   */
  override fun findAll(): Query<AuditorDbo> = Query(967817854, findAll, driver, "auditor.sq", "findAll", """SELECT * FROM AuditorDbo""")
  { cursor ->
    AuditorDbo(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3)!!
    )
  }
}
