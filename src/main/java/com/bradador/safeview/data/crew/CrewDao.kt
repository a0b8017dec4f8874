/*
 * Reads and writes the auditor and vessel crew tables through the shared database, with every call
 * bound to the injected db dispatcher. Writes run inside transactionWithContext on that
 * dispatcher, and reads return flows built on it.
 */
package com.bradador.safeview.data.crew

import com.bradador.safeview.data.database.AuditorDbo
import com.bradador.safeview.data.database.SafeViewDatabase
import com.bradador.safeview.data.database.VesselCrewDbo
import com.bradador.safeview.data.database.asFlowMapToList
import com.bradador.safeview.data.database.transactionWithContext
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/**
 * Auditors of the company and the crew of the vessels that inspections are made on.
 */
class CrewDao @Inject constructor(
    private val dbRef: SafeViewDatabase,
    @Named("db_dispatcher") private val backgroundDispatcher: CoroutineDispatcher
) {

    /**
     * Rows go in one at a time, all within the same transactionWithContext block.
     */
    suspend fun insertAuditors(auditors: List<AuditorDbo>) = dbRef.transactionWithContext(backgroundDispatcher) {
        auditors.forEach { dbRef.auditorQueries.insertOrReplace(it) }
    }

    fun findAuditors(): Flow<List<AuditorDbo>> =
        dbRef.auditorQueries.findAll().asFlowMapToList(backgroundDispatcher)

    /**
     * Filtered by vessel id in the query, so each vessel's flow carries only that vessel's crew.
     */
    fun findVesselCrewByVesselId(vesselId: Int): Flow<List<VesselCrewDbo>> =
        dbRef.vesselCrewQueries.findByVesselId(vesselId).asFlowMapToList(backgroundDispatcher)

    suspend fun insertVesselCrew(crew: List<VesselCrewDbo>) = dbRef.transactionWithContext(backgroundDispatcher) {
        crew.forEach { dbRef.vesselCrewQueries.insertOrReplace(it) }
    }

    /**
     * Deletes by vessel id only; auditor rows live in their own table and are left untouched.
     */
    suspend fun deleteCrewByVessel(vesselId: Int) = dbRef.transactionWithContext(backgroundDispatcher) {
        dbRef.vesselCrewQueries.deleteByVesselId(vesselId)
    }
}
