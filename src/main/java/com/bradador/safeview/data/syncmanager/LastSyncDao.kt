/*
 * Wraps the last-sync table queries. The reads return flows that re-run whenever the table
 * changes, and they execute on the injected database dispatcher. The write stores one timestamp
 * for a sync type inside a transaction.
 */
package com.bradador.safeview.data.syncmanager

import com.bradador.safeview.data.database.LastSyncDbo
import com.bradador.safeview.data.database.SafeViewDatabase
import com.bradador.safeview.data.database.transactionWithContext
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import com.squareup.sqldelight.runtime.coroutines.mapToOneOrNull
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.datetime.Instant

class LastSyncDao @Inject constructor(
    private val safeViewDatabase: SafeViewDatabase,
    @Named("db_dispatcher") private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Emits every stored row, so an empty table gives an empty list.
     */
    fun getLastSyncs(): Flow<List<LastSyncDbo>> {
        return safeViewDatabase.lastSyncQueries.findLastSyncs()
            .asFlow()
            .mapToList()
            .flowOn(ioDispatcher)
    }


    /**
     * Emits null while the type has no stored row, then that row once one is written.
     */
    fun getLastSyncDate(type: LastSyncDataType): Flow<LastSyncDbo?> {
        return safeViewDatabase.lastSyncQueries.findLastSyncByType(
            type = type
        )
            .asFlow()
            .mapToOneOrNull()
            .flowOn(ioDispatcher)
    }

    suspend fun updateLastSyncDate(type: LastSyncDataType, lastSync: Instant) {
        safeViewDatabase.transactionWithContext(ioDispatcher) {
            safeViewDatabase.lastSyncQueries.upsert(
                lastSync, type
            )
        }
    }
}
