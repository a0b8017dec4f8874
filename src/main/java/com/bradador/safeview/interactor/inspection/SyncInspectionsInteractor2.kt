/*
 * Contract for syncing the inspections of the signed-in user.
 */
package com.bradador.safeview.interactor.inspection

interface SyncInspectionsInteractor2 {
    suspend operator fun invoke()
}
