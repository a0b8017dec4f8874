/*
 * Reads and writes vessel rows and their type rows in the SQL database, running every query on the
 * injected database dispatcher. Sync writes go through insertVessels as one batch. The read side
 * exposes the joined query results as flows, which the mapper turns into Vessel models.
 */
package com.bradador.safeview.data.vessel

import com.bradador.safeview.data.database.FindAllVessels
import com.bradador.safeview.data.database.FindVesselById
import com.bradador.safeview.data.database.SafeViewDatabase
import com.bradador.safeview.data.database.VesselDbo
import com.bradador.safeview.data.database.VesselTypeDbo
import com.bradador.safeview.data.database.asFlowMapToList
import com.bradador.safeview.data.database.asFlowMapToOneOrNull
import com.bradador.safeview.data.database.transactionWithContext
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

class VesselDao @Inject constructor(
    private val safeViewDatabase: SafeViewDatabase,
    @Named("db_dispatcher") private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Types first, since each vessel refers to its type. Stored rows are updated in place, so a
     * re-synced vessel keeps its crew.
     */
    suspend fun insertVessels(types: List<VesselTypeDbo>, vessels: List<VesselDbo>) =
        safeViewDatabase.transactionWithContext(ioDispatcher) {
            // Because both loops run inside one transaction, a failure partway through leaves none
            // of the batch written.
            types.forEach { safeViewDatabase.vesselsQueries.upsertVesselType(it) }
            vessels.forEach { safeViewDatabase.vesselsQueries.upsertVessel(it) }
        }

    fun findAllVessels(): Flow<List<FindAllVessels>> =
        safeViewDatabase.vesselsQueries.findAllVessels().asFlowMapToList(ioDispatcher)

    /**
     * Emits null while no stored vessel has this id.
     */
    fun findVesselById(vesselId: Int): Flow<FindVesselById?> =
        safeViewDatabase.vesselsQueries.findVesselById(vesselId).asFlowMapToOneOrNull(ioDispatcher)
}
