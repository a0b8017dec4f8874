/*
 * Serves crew lists from the inspection and crew repositories. A task's vessel crew is found by
 * resolving the task's inspection and then following its vesselId. Auditors come straight from the
 * crew repository.
 */
package com.bradador.safeview.interactor.crew

import com.bradador.safeview.data.crew.Auditor
import com.bradador.safeview.data.crew.CrewRepository
import com.bradador.safeview.data.crew.VesselCrew
import com.bradador.safeview.data.inspection.InspectionRepository2
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest

class GetCrewListInteractorImpl @Inject constructor(
    private val inspectionRepository: InspectionRepository2,
    private val crewRepository: CrewRepository,
) : GetCrewListInteractor {

    /**
     * filterNotNull waits while the task has no inspection, and flatMapLatest switches to the new
     * vessel's crew when the inspection changes.
     */
    override fun getVesselCrew(taskId: String): Flow<List<VesselCrew>> =
        inspectionRepository.getInspectionForTask(taskId)
            .filterNotNull()
            .flatMapLatest { crewRepository.getVesselCrew(it.vesselId) }

    override fun getAuditors(): Flow<List<Auditor>> = crewRepository.getAuditors()
}
