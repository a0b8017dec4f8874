/*
 * Task field holding a spare parts question's text under its id.
 */
package com.bradador.safeview.model.vir

data class QuestionSparePartsField(
    override val id: String,
    val question: String
) : TaskField()
