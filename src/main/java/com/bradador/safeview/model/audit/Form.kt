/*
 * Holds one form's id, name, FormType, orderId, optional displayable id and weighted score.
 */
package com.bradador.safeview.model.audit

data class Form (
    val id: String,
    val name: String,
    val type: FormType,
    val orderId: Int,
    val displayableFormId: String?,
    val weightedScore: Double?,
)
