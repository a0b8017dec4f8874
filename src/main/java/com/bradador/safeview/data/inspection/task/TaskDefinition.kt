/*
 * Holds the fields every task kind shares: ids, section and template links, order, question text,
 * type and completion flag.
 */
package com.bradador.safeview.data.inspection.task

import com.bradador.safeview.model.audit.TaskType2

data class TaskDefinition(
    val id: String,
    val sectionId: String,
    val taskTemplateId: String,
    val orderId: Int,
    val question: String,
    val subSection: String,
    val helpText: String?,
    val type: TaskType2,
    val tag: String?,
    val isCompleted: Boolean,
)
