/*
 * Immutable record of a section's id, section text, type, order id and weighted score.
 */
package com.bradador.safeview.model.audit

data class Section2(
    val id: String,
    val section: String,
    val type: SectionType2,
    val orderId: Int,
    val weightedScore: Double
)
