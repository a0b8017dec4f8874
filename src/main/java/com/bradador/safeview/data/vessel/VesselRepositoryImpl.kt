/*
 * Keeps a local vessel store in step with the GraphQL service and serves it to callers as flows.
 * syncVessels asks the last-sync record whether an update is due. If so, it fetches vessels, turns
 * each into a vessel row and a vessel-type row, and passes both lists to the DAO in one call. The
 * read methods map DAO rows to Vessel objects.
 */
package com.bradador.safeview.data.vessel

import com.bradador.safeview.data.database.VesselDbo
import com.bradador.safeview.data.database.VesselTypeDbo
import com.bradador.safeview.data.network.SafeViewGraphQlClient
import com.bradador.safeview.data.syncmanager.LastSyncDataType
import com.bradador.safeview.data.syncmanager.LastSyncManager
import com.bradador.safeview.data.syncmanager.shouldUpdate
import com.soywiz.klogger.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class VesselRepositoryImpl @Inject constructor(
    private val logger: Logger,
    private val vesselDao: VesselDao,
    private val lastSyncManager: LastSyncManager,
    private val graphQlClient: SafeViewGraphQlClient
) : VesselRepository {

    override suspend fun syncVessels(force: Boolean) {
        logger.info { "SyncVessels" }
        // Returns before any network call when shouldUpdate reports the stored list as current and
        // force does not override it.
        if (!lastSyncManager.shouldUpdate(LastSyncDataType.Vessels, force)) {
            logger.info { "Vessels list is up to date" }
            return
        }
        logger.info { "Sync vessels list" }

        // load
        val vessels = graphQlClient.queryVessels()

        // store
        val vesselTypes = mutableSetOf<VesselTypeDbo>()
        val vesselsDbo = mutableListOf<VesselDbo>()
        vessels?.forEach {
            vesselsDbo.add(it.toVesselDbo())
            vesselTypes.add(it.toVesselTypeDbo())
        } ?: throw NullPointerException("Vessels response doesn't contain vessels data")
        val vesselTypesDbo = vesselTypes.toList()
        vesselDao.insertVessels(vesselTypesDbo, vesselsDbo)
        logger.info { "Vessels synced successfully" }
        // Written only after insertVessels returns, so a failed insert leaves vessels still due
        // for an update.
        lastSyncManager.updateLastSync(LastSyncDataType.Vessels)
    }

    override fun getVessels(): Flow<List<Vessel>> {
        logger.trace { "call getVessels" }
        return vesselDao.findAllVessels().map { it.map { vessel -> vessel.toVessel() } }
    }

    /**
     * Emits null when the DAO finds no vessel with that id.
     */
    override fun getVesselById(vesselId: Int): Flow<Vessel?> =
        vesselDao.findVesselById(vesselId).map { it?.toVessel() }
}
