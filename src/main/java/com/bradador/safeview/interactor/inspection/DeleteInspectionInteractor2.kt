/*
 * Contract for removing one inspection, identified by its id.
 */
package com.bradador.safeview.interactor.inspection

interface DeleteInspectionInteractor2 {
    suspend operator fun invoke(inspectionId: String)
}
