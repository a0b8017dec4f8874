/*
 * Runs every certificate rule on a task and returns the rules that fail, so an empty list means
 * the task is valid.
 */
package com.bradador.safeview.interactor.task.certificate

import com.bradador.safeview.data.inspection.task.CertificateTask2

import javax.inject.Inject

class CertificateTaskValidator2 @Inject constructor() {

    private val validations: Set<CertificateTaskValidation2> = setOf(
        CertificateTaskValidation2.DateOfExpiryRequired,
        CertificateTaskValidation2.DateOfIssueRequired,
        CertificateTaskValidation2.NextAnnualDueDateRequired,
        CertificateTaskValidation2.NextRenewalDueDateRequired
    )

    /**
     * The result keeps the set's insertion order, because setOf preserves it, and it holds no
     * duplicates.
     */
    operator fun invoke(task: CertificateTask2): List<CertificateTaskValidation2> =
        validations.filter { !it.isValid(task) }
}
