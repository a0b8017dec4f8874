/*
 * Decides freshness per data type from timestamps kept by LastSyncDao. Reads take the first value
 * of the DAO's flows, and writes stamp the current clock time. Expiry compares whole elapsed
 * minutes against the type's expiryTimeMin.
 */
package com.bradador.safeview.data.syncmanager

import com.soywiz.klogger.Logger
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

class LastSyncManagerImpl @Inject constructor(
    private val logger: Logger,
    private val dao: LastSyncDao,
) : LastSyncManager {

    /**
     * Emits true until rows exist for templates, vessels and countries-and-ports, since the other
     * types do not gate the initial sync. distinctUntilChanged drops repeats when unrelated rows
     * change.
     */
    override fun isInitialSyncRequired(): Flow<Boolean> {
        return dao
            .getLastSyncs()
            .map { lastSyncList ->
                val savedAllTypes = lastSyncList.map {
                    it.type
                }.containsAll(
                    listOf(
                        LastSyncDataType.TemplatesList,
                        LastSyncDataType.Vessels,
                        LastSyncDataType.CountriesAndPorts
                    )
                )
                !savedAllTypes
            }
            .distinctUntilChanged()
    }

    override suspend fun shouldUpdate(type: LastSyncDataType): Boolean {
        val timeElapsed = getLastSyncDate(type)

        return if (timeElapsed != null) {
            // convert to minutes
            val elapsed = (Clock.System.now().toEpochMilliseconds() - timeElapsed.toEpochMilliseconds()) / 60_000

            logger.trace {
                "$type updated $elapsed min ago. Threshold ${type.expiryTimeMin}"
            }
            // The comparison is strict and the minutes are truncated: a sync 60.9 minutes ago
            // counts as 60, which is not stale for a 60-minute type. A sync 61 minutes ago is
            // stale.
            elapsed > type.expiryTimeMin
        } else {
            true
        }
    }

    override suspend fun getLastSyncDate(type: LastSyncDataType) = dao
        .getLastSyncDate(type)
        .firstOrNull()
        ?.last_sync_date

    override suspend fun updateLastSync(type: LastSyncDataType) {
        val lastSync = Clock.System.now()
        dao.updateLastSyncDate(type, lastSync)
    }
}
