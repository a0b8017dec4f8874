/*
 * Keeps the PSC code list, with replace-or-insert, delete by code and two reads. findAll uses the
 * library's ready-made Query for statements without parameters. findDescriptionByCode uses a
 * private class that binds the code. Both writes notify both reads.
 */
package com.bradador.safeview.data.database.core

import com.bradador.safeview.data.database.PscCodeDbo
import com.bradador.safeview.data.database.PscCodeQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class PscCodeQueriesImpl(
  private val database: SafeViewDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), PscCodeQueries {
  internal val findAll: MutableList<Query<*>> = copyOnWriteList()
  internal val findDescriptionByCode: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Rows come back in ascending order_as_pdf. Rows with the same value come back in no guaranteed
   * order.
   */
  override fun findAll(): Query<PscCodeDbo> = Query(-1229412531, findAll, driver, "psccode.sq", "findAll", """SELECT * FROM PscCodeDbo ORDER BY order_as_pdf""")
  { cursor ->
    PscCodeDbo(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4)!!.toInt()
    )
  }

  /**
   * INSERT OR REPLACE deletes any row that conflicts on a unique column and then inserts the new
   * one. Repeating a call with the same code therefore leaves one row with the latest values.
   */
  override fun insertOrReplace(PscCodeDbo: PscCodeDbo) {
    driver.execute(-338203486, """INSERT OR REPLACE INTO PscCodeDbo VALUES (?, ?, ?, ?, ?)""", 5) {
      bindString(1, PscCodeDbo.code)
      bindString(2, PscCodeDbo.type)
      bindString(3, PscCodeDbo.description)
      bindString(4, PscCodeDbo.category)
      // The value is widened to Long here and narrowed with toInt on read. A stored value outside
      // the Int range keeps only its low 32 bits.
      bindLong(5, PscCodeDbo.order_as_pdf.toLong())
    }
    notifyQueries(-338203486) { database.pscCodeQueries.findAll +
          database.pscCodeQueries.findDescriptionByCode }
  }

  override fun delete(code: String) {
    driver.execute(704550097, """DELETE FROM PscCodeDbo WHERE code = ?""", 1) {
      bindString(1, code)
    }
    notifyQueries(704550097) { database.pscCodeQueries.findAll +
          database.pscCodeQueries.findDescriptionByCode }
  }

  /**
   * Despite its name, it returns whole rows with all five columns, not only the description.
   */
  override fun findDescriptionByCode(code: String): Query<PscCodeDbo> = FindDescriptionByCodeQuery(code) { cursor ->
    PscCodeDbo(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4)!!.toInt()
    )
  }

  private inner class FindDescriptionByCodeQuery<out T : Any>(
    @JvmField
    val code: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(findDescriptionByCode, mapper) {
    override fun execute(): SqlCursor {
      return driver.executeQuery(1235233291, """SELECT * FROM PscCodeDbo WHERE code = ?""", 1) {
        bindString(1, code)
      }
    }

    override fun toString(): String = "psccode.sq:findDescriptionByCode"
  }
}
