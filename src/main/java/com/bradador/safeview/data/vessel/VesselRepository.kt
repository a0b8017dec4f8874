/*
 * Contract for syncing vessels and reading them back as flows.
 */
package com.bradador.safeview.data.vessel

import kotlinx.coroutines.flow.Flow

interface VesselRepository {
    suspend fun syncVessels(force: Boolean)

    fun getVessels(): Flow<List<Vessel>>

    fun getVesselById(vesselId: Int): Flow<Vessel?>
}
