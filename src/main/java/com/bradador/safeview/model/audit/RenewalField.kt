/*
 * TaskField subtype carrying only its id and no other values.
 */
package com.bradador.safeview.model.audit

data class RenewalField(
    override val id: String
) : TaskField()
