/*
 * Returns the repository's flow of all inspections paired with their vessels unchanged, without
 * the distinctUntilChanged filtering of the single-inspection interactor.
 */
package com.bradador.safeview.core.domain.interactor.inspection

import com.bradador.safeview.core.data.InspectionRepository
import com.bradador.safeview.model.vir.InspectionWithVessel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@Deprecated("")
class GetInspectionsWithVesselsInteractor @Inject constructor(
    private val inspectionRepository: InspectionRepository,
) {
    operator fun invoke(): Flow<List<InspectionWithVessel>> =
        inspectionRepository.getInspections()
}
