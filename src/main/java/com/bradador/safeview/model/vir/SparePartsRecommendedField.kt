/*
 * Task field holding the recommended spare parts quantity as a Double.
 */
package com.bradador.safeview.model.vir

data class SparePartsRecommendedField(
    override val id: String,
    val recommended: Double,
) : TaskField()
