/*
 * Streams the inspections of one vessel id by handing back the repository's flow as is, so any
 * filtering or ordering comes from the repository.
 */
package com.bradador.safeview.core.domain.interactor.inspection

import com.bradador.safeview.core.data.InspectionRepository
import com.bradador.safeview.model.vir.Inspection
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@Deprecated("")
class GetVesselInspectionsInteractor @Inject constructor(
    private val inspectionRepository: InspectionRepository,
) {
    operator fun invoke(vesselId: Int): Flow<List<Inspection>> =
        inspectionRepository.getInspectionsForVessel(vesselId)
}
