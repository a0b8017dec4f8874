package com.bradador.safeview.interactor.inspection

import com.bradador.safeview.data.inspection.InspectionRepository2
import javax.inject.Inject

/**
 * Only marks the inspection; the next inspection sync deletes it on the server and then here.
 */
class DeleteInspectionInteractorImpl @Inject constructor(
    private val inspectionRepository: InspectionRepository2,
) : DeleteInspectionInteractor2 {

    override suspend fun invoke(inspectionId: String) {
        inspectionRepository.markAsDeleted(inspectionId)
    }
}
