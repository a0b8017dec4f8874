/*
 * Streams one certificate task by id, turning a null from the repository into a thrown
 * NullPointerException, so collectors receive only non-null tasks or the flow fails.
 */
package com.bradador.safeview.core.domain.interactor.inspection.certificate

import com.bradador.safeview.core.data.CertificateRepository
import com.bradador.safeview.model.vir.CertificateTask
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Deprecated("")
class GetCertificateTaskInteractor @Inject constructor(private val repository: CertificateRepository) {

    operator fun invoke(taskId: String): Flow<CertificateTask> {
        return repository.getCertificateTask(taskId).map {
            it ?: throw NullPointerException("Certificate task with $taskId not found")
        }
    }
}
