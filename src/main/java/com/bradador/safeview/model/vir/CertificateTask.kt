/*
 * Deprecated record of one certificate task in a section, with completion and not-applicable
 * flags, on-board copy flags and optional dates. Its init block passes assert_ the rules that tie
 * which dates may be set to the task's type.
 */
package com.bradador.safeview.model.vir

import com.bradador.safeview.util.assert_
import kotlinx.datetime.LocalDate

@Deprecated("")
data class CertificateTask(
    val id: String,
    val certificateSectionId: String,
    val orderId: Int,
    val type: CertificateTaskType,
    val question: String,
    val subsection: String?,
    val isCompleted: Boolean,
    val isNotApplicable: Boolean,
    val originalOnBoard: Boolean?,
    val electronicCopyOnBoard: Boolean?,
    val dateOfIssue: LocalDate?,
    val dateOfExpiry: LocalDate?,
    val nextAnnualDueDate: LocalDate?,
    val nextIntermediateDueDate: LocalDate?,
    val nextRenewalDueDate: LocalDate?
) {
    /**
     * Runs on every construction, including copy(), so a changed type or date is checked again.
     */
    init {
        // Each task type only carries the dates that belong to it
        when (type) {
            // For ExpiryDate, all three next-due dates must be null, while the issue and expiry
            // dates are not constrained here.
            CertificateTaskType.ExpiryDate -> {
                assert_(nextAnnualDueDate == null) {
                    "nextAnnualDueDate must be null if type is $type"
                }
                assert_(nextIntermediateDueDate == null) {
                    "nextIntermediateDueDate must be null if type is $type"
                }
                assert_(nextRenewalDueDate == null) {
                    "nextRenewalDueDate must be null if type is $type"
                }
            }

            // For NextDate, the issue and expiry dates must be null, while the three next-due
            // dates are left unchecked.
            CertificateTaskType.NextDate -> {
                assert_(dateOfIssue == null) { "dateOfIssue must be null if type is $type" }
                assert_(dateOfExpiry == null) { "dateOfExpiry must be null if type is $type" }
            }
        }
    }
}
