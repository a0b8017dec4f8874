/*
 * Contract for sending an inspection and reporting the outcome to show.
 */
package com.bradador.safeview.interactor.inspection

import com.bradador.safeview.core.domain.interactor.inspection.UploadInspectionResult

interface UploadInspectionInteractor2 {
    suspend operator fun invoke(inspectionId: String): UploadInspectionResult
}
