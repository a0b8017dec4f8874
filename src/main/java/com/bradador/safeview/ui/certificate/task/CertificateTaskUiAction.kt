/*
 * Defines one action per editable field of a certificate task, each carrying the new value:
 * Booleans for the switches, LocalDate for the dates.
 */
package com.bradador.safeview.ui.certificate.task

import kotlinx.datetime.LocalDate

/**
 * The edits of a certificate task; the view model handles every one.
 */
sealed class CertificateTaskUiAction {
    data class NotApplicableChanged(val value: Boolean) : CertificateTaskUiAction()
    /**
     * Unlike NotApplicableChanged, these two take a nullable Boolean, matching the nullable
     * answers on the task.
     */
    data class OriginalOnBoardChanged(val value: Boolean?) : CertificateTaskUiAction()
    data class ElectronicCopyOnBoardChanged(val value: Boolean?) : CertificateTaskUiAction()
    data class DateOfIssueChanged(val value: LocalDate) : CertificateTaskUiAction()
    data class DateOfExpiryChanged(val value: LocalDate) : CertificateTaskUiAction()
    data class NextAnnualDueDateChanged(val value: LocalDate) : CertificateTaskUiAction()
    data class NextIntermediateDueDateChanged(val value: LocalDate) : CertificateTaskUiAction()
    data class NextRenewalDueDateChanged(val value: LocalDate) : CertificateTaskUiAction()
}
