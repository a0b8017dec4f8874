/*
 * Checks a possibly missing non-conformity against its rules, whose only rule is the custom-name
 * rule, and returns those it breaks; null yields an empty list.
 */
package com.bradador.safeview.interactor.validator

import com.bradador.safeview.data.inspection.nonconformity.NonConformity

object NonConformityValidator {

    private val validations = listOf(
        NonConformityValidation.NameRequired,
    )

    /**
     * Returns the broken rules; a missing non-conformity has none.
     */
    fun validate(nonConformity: NonConformity?): List<NonConformityValidation> =
        nonConformity?.let { validations.filterNot { rule -> rule(it) } } ?: emptyList()
}
