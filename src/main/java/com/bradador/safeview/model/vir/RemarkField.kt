/*
 * Task field with only an id and no extra data.
 */
package com.bradador.safeview.model.vir

data class RemarkField(
    override val id: String,
) : TaskField()
