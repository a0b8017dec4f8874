/*
 * Task field with only its identifier, which overrides TaskField's id.
 */
package com.bradador.safeview.model.audit

data class DueDateField (
    override val id: String,
) : TaskField()
