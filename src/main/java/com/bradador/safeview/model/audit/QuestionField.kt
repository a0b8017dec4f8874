/*
 * TaskField subtype carrying an id and the question text.
 */
package com.bradador.safeview.model.audit

data class QuestionField(
    override val id: String,
    val question: String
) : TaskField()
