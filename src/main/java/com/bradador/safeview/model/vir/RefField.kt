/*
 * Task field pairing display text with a RefType category.
 */
package com.bradador.safeview.model.vir

data class RefField(
    override val id: String,
    val text: String,
    val type: RefType,
) : TaskField()
