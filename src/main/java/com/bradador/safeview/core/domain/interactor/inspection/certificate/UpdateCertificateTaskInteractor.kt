/*
 * Saves a certificate task after setting its completion flag from the rules, so it is completed
 * exactly when no rule fails. A copy is made only if the flag changes; otherwise the given task is
 * stored as is.
 */
package com.bradador.safeview.core.domain.interactor.inspection.certificate

import com.bradador.safeview.core.data.CertificateRepository
import com.bradador.safeview.model.vir.CertificateTask
import javax.inject.Inject

@Deprecated("")
class UpdateCertificateTaskInteractor @Inject constructor(private val repository: CertificateRepository) {

    suspend operator fun invoke(task: CertificateTask) {
        val validations = CertificateTaskValidatorInteractor().invoke(task = task)
        val isCompleted = validations.isEmpty()

        val updatedTask = if (task.isCompleted != isCompleted) {
            task.copy(isCompleted = isCompleted)
        } else {
            task
        }

        repository.updateCertificateTask(certificateTask = updatedTask)
    }
}
