/*
 * Reads the last-sync rows, either all of them or the ones for a single data type, and upserts the
 * sync instant for a type. The upsert takes the instant first and the type second.
 */
package com.bradador.safeview.data.database

import com.bradador.safeview.data.syncmanager.LastSyncDataType
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import kotlinx.datetime.Instant

interface LastSyncQueries : Transacter {
  fun findLastSyncs(): Query<LastSyncDbo>

  fun findLastSyncByType(type: LastSyncDataType): Query<LastSyncDbo>

  fun upsert(last_sync_date: Instant, type: LastSyncDataType)
}
