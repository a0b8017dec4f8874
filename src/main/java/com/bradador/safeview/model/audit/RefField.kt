/*
 * TaskField subtype pairing an id and text with a RefType.
 */
package com.bradador.safeview.model.audit

data class RefField(
    override val id: String,
    val text: String,
    val type: RefType,
) : TaskField()
