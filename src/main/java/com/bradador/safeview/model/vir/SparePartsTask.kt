/*
 * Deprecated data holder for one spare-parts task: its ids, order number, question text, quantity
 * values and flags.
 */
package com.bradador.safeview.model.vir

@Deprecated("")
data class SparePartsTask(
    val id: String,
    val sparePartsSectionId: String,
    val orderId: Int,
    val question: String,
    val must: Double,
    val recommended: Double?,
    val isFractional: Boolean,
    val notApplicable: Boolean,
    val stockLevel: Double?,
)
