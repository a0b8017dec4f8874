/*
 * TaskField subtype carrying only an id, so equality compares just that id.
 */
package com.bradador.safeview.model.vir

data class IntermediateField(
    override val id: String
) : TaskField()
