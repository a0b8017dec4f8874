/*
 * Task field that keeps only its id and its JSON as raw text.
 */
package com.bradador.safeview.model.vir

data class UnknownField(
    override val id: String,
    val rawJson: String,
) : TaskField()
