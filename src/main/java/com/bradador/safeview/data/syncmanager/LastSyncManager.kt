/*
 * Contract for recording when each kind of data was last synced and for deciding from that whether
 * it needs refetching.
 */
package com.bradador.safeview.data.syncmanager

import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant

interface LastSyncManager {

    fun isInitialSyncRequired(): Flow<Boolean>

    suspend fun shouldUpdate(type: LastSyncDataType): Boolean
    suspend fun getLastSyncDate(type: LastSyncDataType): Instant?
    suspend fun updateLastSync(type: LastSyncDataType)

}
