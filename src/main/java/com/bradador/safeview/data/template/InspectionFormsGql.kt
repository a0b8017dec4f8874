/*
 * Models a named inspection form holding its sections, an optional form id and an ordering index.
 */
package com.bradador.safeview.data.template

data class InspectionFormsGql(
    val id: String,
    val type: String,
    val forms: List<InspectionSectionGql>,
    val name: String,
    val formId: String?,
    val orderId: Int
)
