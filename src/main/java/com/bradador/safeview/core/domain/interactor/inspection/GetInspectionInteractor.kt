/*
 * Exposes one inspection by id as a flow taken from the repository.
 */
package com.bradador.safeview.core.domain.interactor.inspection

import com.bradador.safeview.core.data.InspectionRepository
import com.bradador.safeview.model.vir.Inspection
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

@Deprecated("Return all required information for inspection details screen")
class GetInspectionInteractor @Inject constructor(
    private val inspectionRepository: InspectionRepository,
) {
    /**
     * distinctUntilChanged drops consecutive emissions that compare equal, so collectors react
     * only when the inspection changes.
     */
    operator fun invoke(inspectionId: String): Flow<Inspection> =
        inspectionRepository.getInspection(inspectionId).distinctUntilChanged()
}
