/*
 * Maintains a one-column table of verification-of-actions names. It deletes by name, inserts while
 * ignoring conflicts, and lists all names. Both writes notify the findAll listener list after
 * their statement, so every Query built by findAll re-executes.
 */
package com.bradador.safeview.data.database.core

import com.bradador.safeview.data.database.VerificationOfActionsDbo
import com.bradador.safeview.data.database.VerificationOfActionsQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class VerificationOfActionsQueriesImpl(
  private val database: SafeViewDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), VerificationOfActionsQueries {
  internal val findAll: MutableList<Query<*>> = copyOnWriteList()

  override fun delete(name: String) {
    // A name with no matching row deletes nothing, but listeners are still notified.
    driver.execute(-908987734, """DELETE FROM VerificationOfActionsDbo WHERE name = ?""", 1) {
      bindString(1, name)
    }
    notifyQueries(-908987734) { database.verificationOfActionsQueries.findAll }
  }

  override fun insertOrIgnore(verificationOfActionsDbo: VerificationOfActionsDbo) {
    // Only the name column exists here. When a uniqueness constraint rejects a duplicate, ignoring
    // it loses no data.
    driver.execute(949990089, """INSERT OR IGNORE INTO VerificationOfActionsDbo VALUES (?)""", 1) {
      bindString(1, verificationOfActionsDbo.name)
    }
    notifyQueries(949990089) { database.verificationOfActionsQueries.findAll }
  }

  /**
   * Selects just the name, so rows map straight to String. With no ORDER BY, the order is whatever
   * SQLite returns.
   */
  override fun findAll(): Query<String> = Query(1905205407, findAll, driver, "verificationofactions.sq", "findAll", """SELECT name FROM VerificationOfActionsDbo""")
  { cursor ->
    cursor.getString(0)!!
  }
}
