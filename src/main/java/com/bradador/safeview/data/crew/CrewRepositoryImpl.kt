/*
 * Keeps auditors in the local crew DAO refreshed from the GraphQL crew query, and exposes stored
 * vessel crew and auditors as flows of domain objects. syncAuditors refreshes only when the sync
 * manager allows it, then stamps the sync time, while the getters only read the DAO.
 */
package com.bradador.safeview.data.crew

import com.bradador.safeview.data.network.SafeViewGraphQlClient
import com.bradador.safeview.data.syncmanager.LastSyncDataType
import com.bradador.safeview.data.syncmanager.LastSyncManager
import com.bradador.safeview.data.syncmanager.shouldUpdate
import com.soywiz.klogger.Logger
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CrewRepositoryImpl @Inject constructor(
    private val logger: Logger,
    private val crewDao: CrewDao,
    private val syncManager: LastSyncManager,
    private val gqlClient: SafeViewGraphQlClient
) : CrewRepository {

    override suspend fun syncAuditors(force: Boolean) {
        logger.trace { "call syncAuditors force $force" }

        // Returning here skips the query and leaves the stored sync time unchanged.
        if (!syncManager.shouldUpdate(LastSyncDataType.Auditors, force)) {
            logger.info { "Auditors are up to date" }
            return
        }

        logger.info { "Sync auditors" }

        val crew = gqlClient.queryCrewByTechGroup().map { it.toCrewDbo() }
        crewDao.insertAuditors(crew)

        logger.info { "Auditors synced" }

        // Stamped only after the insert returns, so a failed query or insert leaves the sync
        // unmarked.
        syncManager.updateLastSync(LastSyncDataType.Auditors)
    }

    override fun getVesselCrew(vesselId: Int): Flow<List<VesselCrew>> =
        crewDao.findVesselCrewByVesselId(vesselId).map { set -> set.map { it.toCrew() } }

    override fun getAuditors(): Flow<List<Auditor>> =
        crewDao.findAuditors().map { set ->
            set.map { it.toAuditor() }
        }
}
