/*
 * Triggers the download of one inspection by id, passing the request straight to the repository
 * and returning once that suspending call finishes.
 */
package com.bradador.safeview.core.domain.interactor.inspection

import com.bradador.safeview.core.data.InspectionRepository
import javax.inject.Inject

/**
 * Interactor for downloading an inspection.
 */
class DownloadInspectionInteractor @Inject constructor(
    private val inspectionRepository: InspectionRepository,
) {
    suspend operator fun invoke(inspectionId: String) {
        inspectionRepository.downloadInspection(inspectionId)
    }
}
