/*
 * Runs every certificate task rule on one task and returns the rules it breaks, in the set's
 * insertion order; an empty list means the task passes all of them.
 */
package com.bradador.safeview.core.domain.interactor.inspection.certificate

import com.bradador.safeview.model.vir.CertificateTask
import javax.inject.Inject

@Deprecated("")
class CertificateTaskValidatorInteractor @Inject constructor() {

    private val validations = setOf<CertificateTaskValidation>(
        CertificateTaskValidation.DateOfExpiryRequired,
        CertificateTaskValidation.DateOfIssueRequired,
        CertificateTaskValidation.NextAnnualDueDateRequired,
        CertificateTaskValidation.NextRenewalDueDateRequired
    )

    operator fun invoke(task: CertificateTask): List<CertificateTaskValidation> {
        return buildList {
            validations.forEach { validation ->
                if (!validation.isValid(task)) {
                    // A failing rule appears only once, because the set holds distinct singletons.
                    add(validation)
                }
            }
        }
    }
}
