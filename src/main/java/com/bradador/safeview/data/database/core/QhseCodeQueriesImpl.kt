/*
 * Keeps QHSE codes with insert-or-replace and delete by code. Each write notifies the single
 * findAll lookup, which returns every row in no stated order. Both columns are read with !!, so a
 * null value throws while mapping.
 */
package com.bradador.safeview.data.database.core

import com.bradador.safeview.data.database.QhseCodeDbo
import com.bradador.safeview.data.database.QhseCodeQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class QhseCodeQueriesImpl(
  private val database: SafeViewDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), QhseCodeQueries {
  internal val findAll: MutableList<Query<*>> = copyOnWriteList()

  override fun findAll(): Query<QhseCodeDbo> = Query(-269343722, findAll, driver, "qhsecode.sq", "findAll", """SELECT * FROM QhseCodeDbo""")
  { cursor ->
    QhseCodeDbo(
      cursor.getString(0)!!,
      cursor.getString(1)!!
    )
  }

  override fun insertOrReplace(QhseCodeDbo: QhseCodeDbo) {
    // A conflict on a unique column replaces the old row as a whole rather than merging fields.
    driver.execute(-1046087699, """INSERT OR REPLACE INTO QhseCodeDbo VALUES (?, ?)""", 2) {
      bindString(1, QhseCodeDbo.code)
      bindString(2, QhseCodeDbo.description)
    }
    notifyQueries(-1046087699) { database.qhseCodeQueries.findAll }
  }

  override fun delete(code: String) {
    driver.execute(-801056595, """DELETE FROM QhseCodeDbo WHERE code = ?""", 1) {
      bindString(1, code)
    }
    // Deleting a code that is absent changes nothing, but findAll observers are still notified.
    notifyQueries(-801056595) { database.qhseCodeQueries.findAll }
  }
}
