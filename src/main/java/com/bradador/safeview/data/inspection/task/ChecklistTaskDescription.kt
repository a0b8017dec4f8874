/*
 * Holds a checklist task's identifier, integer weight, due-date limit and four optional text
 * references.
 */
package com.bradador.safeview.data.inspection.task

data class ChecklistTaskDescription(
    val checklistTaskId: String,
    val weight: Int,
    val maxDueDate: Int,
    val pms: String?,
    val psc: String?,
    val viq: String?,
    val sms: String?,
)
