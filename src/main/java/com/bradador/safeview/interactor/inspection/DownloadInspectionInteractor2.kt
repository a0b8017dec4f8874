/*
 * Contract for fetching one inspection, by id, onto this device.
 */
package com.bradador.safeview.interactor.inspection

interface DownloadInspectionInteractor2 {
    suspend operator fun invoke(inspectionId: String)
}
