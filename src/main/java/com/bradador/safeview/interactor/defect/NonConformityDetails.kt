/*
 * Wraps a non-conformity with its attachments; the sealed hierarchy lets a when expression cover
 * both variants without an else branch.
 */
package com.bradador.safeview.interactor.defect

import com.bradador.safeview.data.inspection.nonconformity.NonConformity
import com.bradador.safeview.data.inspection.nonconformity.NonConformityImages
import com.bradador.safeview.model.audit.Defect

sealed class NonConformityDetails {
    /**
     * Declared on the base class, so callers can read it without first checking which variant they
     * hold.
     */
    abstract val nonConformity: NonConformity

    data class SectionNonConformity(
        override val nonConformity: NonConformity,
        val customEvidence: List<NonConformityImages>,
        val defects: List<Defect>
    ) : NonConformityDetails()

    data class CustomNonConformity(
        override val nonConformity: NonConformity,
        val evidence: List<NonConformityImages>
    ) : NonConformityDetails()
}
