/*
 * Hands a changed inspection straight to the repository's updateInspection, adding no checks of
 * its own, and suspends until that call returns.
 */
package com.bradador.safeview.core.domain.interactor.inspection

import com.bradador.safeview.core.data.InspectionRepository
import com.bradador.safeview.model.vir.Inspection
import javax.inject.Inject

@Deprecated("")
class UpdateInspectionInteractor @Inject constructor(
    private val inspectionRepository: InspectionRepository
) {
    suspend operator fun invoke(inspection: Inspection) {
        inspectionRepository.updateInspection(inspection)
    }
}
