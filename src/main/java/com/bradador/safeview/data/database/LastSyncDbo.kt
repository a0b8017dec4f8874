/*
 * Holds one row pairing a sync data type with the instant of its last sync. Both columns are
 * custom types, so the nested Adapter supplies the converters that store each one as a String
 * column.
 */
package com.bradador.safeview.data.database

import com.bradador.safeview.data.syncmanager.LastSyncDataType
import com.squareup.sqldelight.ColumnAdapter
import kotlinx.datetime.Instant

data class LastSyncDbo(
  val type: LastSyncDataType,
  val last_sync_date: Instant
) {
  override fun toString(): String = """
  |LastSyncDbo [
  |  type: $type
  |  last_sync_date: $last_sync_date
  |]
  """.trimMargin()

  /**
   * Both converters must be supplied when the database is built, because SafeViewDatabase takes a
   * LastSyncDbo.Adapter as a constructor argument.
   */
  class Adapter(
    val typeAdapter: ColumnAdapter<LastSyncDataType, String>,
    val last_sync_dateAdapter: ColumnAdapter<Instant, String>
  )
}
