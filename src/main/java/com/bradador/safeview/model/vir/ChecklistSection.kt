/*
 * Holds one checklist section, its weighted score and its tasks.
 */
package com.bradador.safeview.model.vir

@Deprecated("")
data class ChecklistSection(
    val id: String,
    val section: String,
    val type: SectionType,
    val orderId: Int,
    val weightedScore: Double,
    val tasks: List<ChecklistTask>
)
