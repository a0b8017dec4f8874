/*
 * TaskField subtype pairing an id with question text; both take part in equality.
 */
package com.bradador.safeview.model.vir

data class QuestionField(
    override val id: String,
    val question: String
) : TaskField()
