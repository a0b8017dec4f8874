/*
 * Syncs inspections for the current user by reading the user once and passing the user's id to the
 * repository.
 */
package com.bradador.safeview.interactor.inspection

import com.bradador.safeview.data.inspection.InspectionRepository2
import com.bradador.safeview.data.user.UserNotFoundException
import com.bradador.safeview.data.user.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull

class SyncInspectionsInteractorImpl @Inject constructor(
    private val userRepository: UserRepository,
    private val inspectionRepository: InspectionRepository2,
) : SyncInspectionsInteractor2 {

    override suspend fun invoke() {
        // If the first emission is null, or the flow is empty, this throws UserNotFoundException
        // and the sync is skipped.
        val user = userRepository.getCurrentUser().firstOrNull() ?: throw UserNotFoundException()
        inspectionRepository.syncInspections(user.id)
    }
}
