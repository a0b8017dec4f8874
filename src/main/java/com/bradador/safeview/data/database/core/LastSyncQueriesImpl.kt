/*
 * Reads and writes LastSyncDbo rows, each pairing a LastSyncDataType with an Instant, through a
 * SqlDriver. Both values are stored as text. The writer encodes them with the adapters on
 * database.LastSyncDboAdapter and the two readers decode them back, so a change to either adapter
 * affects both directions. upsert then refreshes every live query from both readers.
 */
package com.bradador.safeview.data.database.core

import com.bradador.safeview.data.database.LastSyncDbo
import com.bradador.safeview.data.database.LastSyncQueries
import com.bradador.safeview.data.syncmanager.LastSyncDataType
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import kotlinx.datetime.Instant

internal class LastSyncQueriesImpl(
  private val database: SafeViewDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), LastSyncQueries {
  internal val findLastSyncs: MutableList<Query<*>> = copyOnWriteList()
  internal val findLastSyncByType: MutableList<Query<*>> = copyOnWriteList()

  /**
   * The mapper reads column 0 as the type and column 1 as the date, so SELECT * depends on the
   * table declaring type first.
   */
  override fun findLastSyncs(): Query<LastSyncDbo> = Query(1276423911, findLastSyncs, driver, "lastsync.sq", "findLastSyncs", """SELECT * FROM LastSyncDbo""")
  { cursor ->
    LastSyncDbo(
      database.LastSyncDboAdapter.typeAdapter.decode(cursor.getString(0)!!),
      database.LastSyncDboAdapter.last_sync_dateAdapter.decode(cursor.getString(1)!!)
    )
  }

  override fun findLastSyncByType(type: LastSyncDataType): Query<LastSyncDbo> = FindLastSyncByTypeQuery(type) { cursor ->
    LastSyncDbo(
      database.LastSyncDboAdapter.typeAdapter.decode(cursor.getString(0)!!),
      database.LastSyncDboAdapter.last_sync_dateAdapter.decode(cursor.getString(1)!!)
    )
  }

  override fun upsert(last_sync_date: Instant, type: LastSyncDataType) {
    // The named column list makes bind 1 the date and bind 2 the type; a row that clashes on a
    // uniqueness constraint is replaced instead of failing.
    driver.execute(-379558060, """INSERT OR REPLACE INTO LastSyncDbo(last_sync_date, type) VALUES (?, ?)""", 2) {
      bindString(1, database.LastSyncDboAdapter.last_sync_dateAdapter.encode(last_sync_date))
      bindString(2, database.LastSyncDboAdapter.typeAdapter.encode(type))
    }
    notifyQueries(-379558060) { database.lastSyncQueries.findLastSyncs +
          database.lastSyncQueries.findLastSyncByType }
  }

  private inner class FindLastSyncByTypeQuery<out T : Any>(
    @JvmField
    val type: LastSyncDataType,
    mapper: (SqlCursor) -> T
  ) : Query<T>(findLastSyncByType, mapper) {
    override fun execute(): SqlCursor {
      return driver.executeQuery(-2133985028, """SELECT * FROM LastSyncDbo WHERE type = ?""", 1) {
        // The type is encoded exactly as it is on write, so the text comparison matches stored
        // rows.
        bindString(1, database.LastSyncDboAdapter.typeAdapter.encode(type))
      }
    }

    override fun toString(): String = "lastsync.sq:findLastSyncByType"
  }
}
