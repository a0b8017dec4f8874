/*
 * Task field holding the required spare parts quantity as a Double.
 */
package com.bradador.safeview.model.vir

data class SparePartsMustField(
    override val id: String,
    val must: Double,
) : TaskField()
