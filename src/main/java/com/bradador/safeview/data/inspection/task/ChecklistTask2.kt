/*
 * Groups a checklist task's definition with its description and field values.
 */
package com.bradador.safeview.data.inspection.task

data class ChecklistTask2(
    val definition: TaskDefinition,
    val description: ChecklistTaskDescription,
    val fields: ChecklistTaskFields
)
