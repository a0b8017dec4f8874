/*
 * Task field pairing an identifier with a recommended value stored as a Double.
 */
package com.bradador.safeview.model.audit

data class SparePartsRecommendedField(
    override val id: String,
    val recommended: Double
) : TaskField()
