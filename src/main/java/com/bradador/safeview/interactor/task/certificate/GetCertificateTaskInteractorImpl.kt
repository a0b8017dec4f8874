/*
 * Delegates straight to TaskRepository.getCertificateTask with no mapping or filtering, so
 * whatever that flow emits or throws reaches the caller unchanged.
 */
package com.bradador.safeview.interactor.task.certificate

import com.bradador.safeview.data.inspection.task.CertificateTask2
import com.bradador.safeview.data.inspection.task.TaskRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetCertificateTaskInteractorImpl @Inject constructor(
    private val taskRepository: TaskRepository
) : GetCertificateTaskInteractor {

    override fun invoke(taskId: String): Flow<CertificateTask2> =
        taskRepository.getCertificateTask(taskId)
}
