/*
 * Creates an inspection for the signed-in user. It reads the current user once, then passes the
 * vessel, template and user to the inspection repository and returns the repository's result.
 */
package com.bradador.safeview.interactor.inspection

import com.bradador.safeview.data.inspection.InspectionRepository2
import com.bradador.safeview.data.user.UserNotFoundException
import com.bradador.safeview.data.user.UserRepository
import com.bradador.safeview.model.audit.Inspection2
import com.bradador.safeview.model.audit.InspectionTemplate2
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull

class CreateInspectionInteractorImpl @Inject constructor(
    private val inspectionRepository: InspectionRepository2,
    private val userRepository: UserRepository,
) : CreateInspectionInteractor2 {

    override suspend fun invoke(vesselId: Int, template: InspectionTemplate2): Inspection2 {
        // Only the first emitted user is taken. An empty flow or a null user throws
        // UserNotFoundException before the repository is called.
        val user = userRepository.getCurrentUser().firstOrNull() ?: throw UserNotFoundException()
        return inspectionRepository.createInspection(vesselId, template, user)
    }
}
