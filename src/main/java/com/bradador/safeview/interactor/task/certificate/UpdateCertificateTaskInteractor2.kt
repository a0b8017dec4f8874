/*
 * Contract for editing one field of a certificate task at a time. Each setter takes the current
 * task and the new value. The boolean setters accept null to clear an answer, while the date
 * setters need a non-null date.
 */
package com.bradador.safeview.interactor.task.certificate

import com.bradador.safeview.data.inspection.task.CertificateTask2

import kotlinx.datetime.LocalDate

interface UpdateCertificateTaskInteractor2 {

    suspend fun setNotApplicable(task: CertificateTask2, value: Boolean)

    suspend fun setOriginalOnBoard(task: CertificateTask2, value: Boolean?)

    suspend fun setElectronicCopyOnBoard(task: CertificateTask2, value: Boolean?)

    suspend fun setDateOfIssue(task: CertificateTask2, value: LocalDate)

    suspend fun setDateOfExpiry(task: CertificateTask2, value: LocalDate)

    suspend fun setNextAnnualDueDate(task: CertificateTask2, value: LocalDate)

    suspend fun setIntermediateDueDate(task: CertificateTask2, value: LocalDate)

    suspend fun setRenewalDueDate(task: CertificateTask2, value: LocalDate)
}
