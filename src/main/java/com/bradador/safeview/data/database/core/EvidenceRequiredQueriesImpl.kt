/*
 * Adds, removes and lists the names in the evidence-required table over the shared SQL driver.
 * Both writes notify the findAll list once their statement has run, so observers of the list
 * re-query. Each result row becomes one non-null String.
 */
package com.bradador.safeview.data.database.core

import com.bradador.safeview.data.database.EvidenceRequiredDbo
import com.bradador.safeview.data.database.EvidenceRequiredQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class EvidenceRequiredQueriesImpl(
  private val database: SafeViewDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), EvidenceRequiredQueries {
  /**
   * Collects the findAll queries that are being observed. The delete and insertOrIgnore
   * notifications walk this list to trigger a re-read.
   */
  internal val findAll: MutableList<Query<*>> = copyOnWriteList()

  override fun delete(name: String) {
    driver.execute(-239236179, """DELETE FROM EvidenceRequiredDbo WHERE name = ?""", 1) {
      bindString(1, name)
    }
    notifyQueries(-239236179) { database.evidenceRequiredQueries.findAll }
  }

  override fun insertOrIgnore(evidenceRequiredDbo: EvidenceRequiredDbo) {
    // OR IGNORE means a constraint clash, such as a repeated name under a unique key, inserts
    // nothing and raises no error. The single placeholder matches a one-column table.
    driver.execute(-1513287090, """INSERT OR IGNORE INTO EvidenceRequiredDbo VALUES (?)""", 1) {
      bindString(1, evidenceRequiredDbo.name)
    }
    notifyQueries(-1513287090) { database.evidenceRequiredQueries.findAll }
  }

  /**
   * The mapper's !! throws if a stored name is NULL, because the result type is a non-null String.
   */
  override fun findAll(): Query<String> = Query(-271328955, findAll, driver, "evidencerequired.sq", "findAll", """SELECT name FROM EvidenceRequiredDbo""")
  { cursor ->
    cursor.getString(0)!!
  }
}
