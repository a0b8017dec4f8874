/*
 * Uploads one inspection and turns the outcome into an UploadInspectionResult, so send errors do
 * not escape to the caller.
 */
package com.bradador.safeview.interactor.inspection

import com.bradador.safeview.core.domain.interactor.inspection.UploadInspectionResult
import com.bradador.safeview.data.inspection.InspectionRepository2
import com.bradador.safeview.data.user.UserRepository
import com.bradador.safeview.metrics.CoreMetrics
import com.soywiz.klogger.Logger
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.firstOrNull

/**
 * Sends the inspection and tells the person how it went. Signed out, nothing is sent and nobody is
 * told.
 */
class UploadInspectionInteractorImpl2 @Inject constructor(
    private val logger: Logger,
    private val coreMetrics: CoreMetrics,
    private val userRepository: UserRepository,
    private val inspectionRepository: InspectionRepository2,
) : UploadInspectionInteractor2 {

    override suspend fun invoke(inspectionId: String): UploadInspectionResult {
        // This check comes before the metric is logged, so attempts made while signed out are not
        // counted.
        if (userRepository.getCurrentUser().firstOrNull() == null) {
            logger.warn { "Unable to send inspection $inspectionId: no user" }
            return UploadInspectionResult(isSuccess = false, notifyUser = false, message = "No user signed in")
        }
        // Counted for every attempt that has a user, whether or not the send succeeds.
        coreMetrics.logEvent("send_inspection")
        return try {
            inspectionRepository.sendInspection(inspectionId)
            logger.info { "Inspection $inspectionId sent" }
            UploadInspectionResult(isSuccess = true, notifyUser = true, message = "Inspection sent")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.warn { "Unable to send inspection $inspectionId: $e" }
            // The exception's message is added to the text; a null message appears as the word
            // null.
            UploadInspectionResult(isSuccess = false, notifyUser = true, message = "Inspection not sent: ${e.message}")
        }
    }
}
