/*
 * Downloads one inspection by passing its id straight to the inspection repository; the call
 * suspends until the repository returns.
 */
package com.bradador.safeview.interactor.inspection

import com.bradador.safeview.data.inspection.InspectionRepository2
import javax.inject.Inject

class DownloadInspectionInteractorImpl @Inject constructor(
    private val inspectionRepository: InspectionRepository2,
) : DownloadInspectionInteractor2 {

    override suspend fun invoke(inspectionId: String) {
        inspectionRepository.downloadInspection(inspectionId)
    }
}
