/*
 * Defines four rules, each requiring one date on a certificate task. A rule passes when the task
 * is the other subtype, when the task is marked not applicable, or when its definition type is not
 * the one the rule targets. Only when none of these holds does the rule require its date to be
 * non-null. Each rule carries a fixed description, and CertificateTaskValidator2 runs them
 * together to decide whether a task is complete.
 */
package com.bradador.safeview.interactor.task.certificate

import com.bradador.safeview.data.inspection.task.CertificateExpiryDateTask2
import com.bradador.safeview.data.inspection.task.CertificateNextDateTask2
import com.bradador.safeview.data.inspection.task.CertificateTask2
import com.bradador.safeview.model.audit.TaskType2

sealed class CertificateTaskValidation2 {

    abstract val description: String

    /**
     * Returns false only when the rule applies and its date is missing; true says nothing about
     * the other rules.
     */
    abstract fun isValid(task: CertificateTask2): Boolean

    object DateOfIssueRequired : CertificateTaskValidation2() {

        override val description: String = "Date of issue required"

        override fun isValid(task: CertificateTask2): Boolean {
            // Tasks of the other subtype pass, so every rule can run on any task without a failing
            // cast.
            if (task !is CertificateExpiryDateTask2) return true
            // A not-applicable task is exempt from every date requirement.
            if (task.isNotApplicable) return true

            // Example: a VirCertificatesTaskDateV1 task with dateOfIssue null fails. The same task
            // with any other definition type passes.
            return when (task.definition.type) {
                TaskType2.VirCertificatesTaskDateV1 -> task.dateOfIssue != null
                else -> true
            }
        }
    }

    object DateOfExpiryRequired : CertificateTaskValidation2() {

        override val description: String = "Date of expiry required"

        override fun isValid(task: CertificateTask2): Boolean {
            if (task !is CertificateExpiryDateTask2) return true
            if (task.isNotApplicable) return true

            return when (task.definition.type) {
                TaskType2.VirCertificatesTaskDateV1 -> task.dateOfExpiry != null
                else -> true
            }
        }
    }

    object NextAnnualDueDateRequired : CertificateTaskValidation2() {

        override val description: String = "Next annual due date required"

        override fun isValid(task: CertificateTask2): Boolean {
            // Same shape as the expiry rules, but for next-date tasks and the
            // VirCertificatesTaskNextDueDateV1 type.
            if (task !is CertificateNextDateTask2) return true
            if (task.isNotApplicable) return true

            return when (task.definition.type) {
                TaskType2.VirCertificatesTaskNextDueDateV1 -> task.nextAnnualDueDate != null
                else -> true
            }
        }
    }

    object NextRenewalDueDateRequired : CertificateTaskValidation2() {

        override val description: String = "Next renewal due date required"

        override fun isValid(task: CertificateTask2): Boolean {
            if (task !is CertificateNextDateTask2) return true
            if (task.isNotApplicable) return true

            return when (task.definition.type) {
                TaskType2.VirCertificatesTaskNextDueDateV1 -> task.nextRenewalDueDate != null
                else -> true
            }
        }
    }
}
