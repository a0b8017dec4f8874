/*
 * Defines four presence rules for a certificate task, each a singleton object that reports whether
 * a task passes and carries a fixed message. Every rule first lets a not-applicable task pass,
 * then checks one field only for the task type it concerns: ExpiryDate tasks need issue and expiry
 * dates, and NextDate tasks need annual and renewal due dates. A task of any other type passes all
 * four.
 */
package com.bradador.safeview.core.domain.interactor.inspection.certificate

import com.bradador.safeview.model.vir.CertificateTask
import com.bradador.safeview.model.vir.CertificateTaskType

@Deprecated("")
sealed class CertificateTaskValidation {

    abstract val description: String
    /**
     * Returns true when the rule is met or does not apply to the task, so callers collect only the
     * rules that return false.
     */
    abstract fun isValid(task: CertificateTask): Boolean

    object DateOfIssueRequired : CertificateTaskValidation() {

        override val description: String
            get() = "Date of issue required"

        override fun isValid(task: CertificateTask): Boolean {
            if (task.isNotApplicable) return true
            return when (task.type) {
                CertificateTaskType.ExpiryDate -> task.dateOfIssue != null
                else -> true
            }
        }
    }

    object DateOfExpiryRequired : CertificateTaskValidation() {

        override val description: String
            get() = "Date of expiry required"

        override fun isValid(task: CertificateTask): Boolean {
            if (task.isNotApplicable) return true
            return when (task.type) {
                CertificateTaskType.ExpiryDate -> task.dateOfExpiry != null
                else -> true
            }
        }
    }

    object NextAnnualDueDateRequired : CertificateTaskValidation() {

        override val description: String
            get() = "Next annual due date required"

        override fun isValid(task: CertificateTask): Boolean {
            if (task.isNotApplicable) return true
            return when (task.type) {
                // For example, a NextDate task with an annual date but no renewal date passes this
                // rule but fails NextRenewalDueDateRequired.
                CertificateTaskType.NextDate -> task.nextAnnualDueDate != null
                else -> true
            }
        }
    }

    object NextRenewalDueDateRequired : CertificateTaskValidation() {

        override val description: String
            get() = "Next renewal due date required"

        override fun isValid(task: CertificateTask): Boolean {
            if (task.isNotApplicable) return true
            return when (task.type) {
                CertificateTaskType.NextDate -> task.nextRenewalDueDate != null
                else -> true
            }
        }
    }
}
