/*
 * Streams the task that the repository reports as next after a given one. Null values for the
 * given id are dropped, and the lookup restarts only when the given task's id changes, with
 * transformLatest cancelling the previous next-task flow.
 */
package com.bradador.safeview.core.domain.interactor.inspection.certificate

import com.bradador.safeview.core.data.CertificateRepository
import com.bradador.safeview.model.vir.CertificateTask
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest

@Deprecated("")
class GetNextCertificateTaskInteractor @Inject constructor(private val repository: CertificateRepository) {

    operator fun invoke(taskId: String): Flow<CertificateTask?> {
        return repository.getCertificateTask(taskId)
            .filterNotNull()
            .distinctUntilChangedBy { it.id }
            .transformLatest { task ->
                emitAll(repository.getNextCertificateTask(task))
            }
            .distinctUntilChangedBy { it?.id }
    }
}
