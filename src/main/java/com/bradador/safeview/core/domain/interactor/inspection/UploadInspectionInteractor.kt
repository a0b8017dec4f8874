/*
 * Takes no dependencies; its deprecation points callers to UploadInspectionInteractor2 for
 * uploading inspections.
 */
package com.bradador.safeview.core.domain.interactor.inspection

import javax.inject.Inject

@Deprecated("Use UploadInspectionInteractor2")
class UploadInspectionInteractor @Inject constructor() {
    suspend operator fun invoke(inspectionId: String): UploadInspectionResult {
        TODO("Use UploadInspectionInteractor2")
    }
}
