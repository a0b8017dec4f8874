/*
 * Syncs inspections for the signed-in user by reading the current user and then asking the
 * inspection repository to sync by that user's id.
 */
package com.bradador.safeview.core.domain.interactor.inspection

import com.bradador.safeview.core.data.InspectionRepository
import com.bradador.safeview.data.user.UserNotFoundException
import com.bradador.safeview.data.user.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull

@Deprecated("")
class SyncInspectionsInteractor @Inject constructor(
    private val userRepository: UserRepository,
    private val inspectionsRepository: InspectionRepository
) {

    suspend operator fun invoke() {
        // Only the first emitted value is used; an empty flow or a null first value throws
        // UserNotFoundException before any sync starts.
        val user = userRepository.getCurrentUser().firstOrNull() ?: throw UserNotFoundException()

        inspectionsRepository.syncInspections(user.id)
    }
}
