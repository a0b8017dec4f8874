package com.bradador.safeview.interactor.crew

import com.bradador.safeview.data.crew.Auditor
import com.bradador.safeview.data.crew.VesselCrew
import kotlinx.coroutines.flow.Flow

interface GetCrewListInteractor {
    /**
     * The crew of the vessel that the task's inspection is for.
     */
    fun getVesselCrew(taskId: String): Flow<List<VesselCrew>>

    fun getAuditors(): Flow<List<Auditor>>
}
