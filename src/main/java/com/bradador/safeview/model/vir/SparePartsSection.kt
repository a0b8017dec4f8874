/*
 * Section holding its name, type, sort position and spare parts tasks.
 */
package com.bradador.safeview.model.vir

@Deprecated("")
data class SparePartsSection(
    val id: String,
    val section: String,
    val type: SectionType,
    val orderId: Int,
    val tasks: List<SparePartsTask>,
)
