/*
 * Task field pairing an identifier with a must value stored as a Double.
 */
package com.bradador.safeview.model.audit

data class SparePartsMustField(
    override val id: String,
    val must: Double
) : TaskField()
