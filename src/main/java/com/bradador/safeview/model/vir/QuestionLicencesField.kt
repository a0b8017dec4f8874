/*
 * Task field holding a licence question's text under its id.
 */
package com.bradador.safeview.model.vir

data class QuestionLicencesField(
    override val id: String,
    val question: String,
) : TaskField()
