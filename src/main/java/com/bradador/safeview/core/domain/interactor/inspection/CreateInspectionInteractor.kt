/*
 * Creates an inspection for a vessel from a template for the signed-in user. It logs a metrics
 * event first, then hands creation to the inspection repository.
 */
package com.bradador.safeview.core.domain.interactor.inspection

import com.bradador.safeview.core.data.InspectionRepository
import com.bradador.safeview.data.user.UserNotFoundException
import com.bradador.safeview.data.user.UserRepository
import com.bradador.safeview.metrics.CoreMetrics
import com.bradador.safeview.model.vir.Inspection
import com.bradador.safeview.model.vir.InspectionTemplate
import javax.inject.Inject
import kotlinx.coroutines.flow.first

@Deprecated("")
class CreateInspectionInteractor @Inject constructor(
    private val metrics: CoreMetrics,
    private val inspectionRepository: InspectionRepository,
    private val userRepository: UserRepository,
) {
    suspend operator fun invoke(
        vesselId: Int,
        template: InspectionTemplate
    ): Inspection {
        metrics.logEvent("create_inspection")
        // Only the first value of the current-user flow is read. A null user stops creation with
        // UserNotFoundException, after the event is already logged.
        val user = userRepository.getCurrentUser().first() ?: throw UserNotFoundException()
        return inspectionRepository.createInspection(vesselId, template, user)
    }
}
