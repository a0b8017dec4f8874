/*
 * Contract for crew data: an auditor sync that a flag may force, plus flows of vessel crew and of
 * auditors.
 */
package com.bradador.safeview.data.crew

import kotlinx.coroutines.flow.Flow

interface CrewRepository {
    suspend fun syncAuditors(force: Boolean)

    fun getVesselCrew(vesselId: Int): Flow<List<VesselCrew>>

    fun getAuditors(): Flow<List<Auditor>>
}
