/*
 * Contract for observing one certificate task by its id as a stream of task states.
 */
package com.bradador.safeview.interactor.task.certificate

import com.bradador.safeview.data.inspection.task.CertificateTask2

import kotlinx.coroutines.flow.Flow

interface GetCertificateTaskInteractor {

    operator fun invoke(taskId: String): Flow<CertificateTask2>
}
