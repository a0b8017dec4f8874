/*
 * User inputs from the subsection screen: choosing a task filter, tapping a task, or pressing
 * back.
 */
package com.bradador.safeview.ui.checklist.subsection

import com.bradador.safeview.data.inspection.task.ChecklistTask2

sealed class ChecklistSubsectionUiAction {
    data class FilterTasks(val filter: TaskFilter) : ChecklistSubsectionUiAction()
    data class TaskSelected(val task: ChecklistTask2) : ChecklistSubsectionUiAction()
    object BackPressed : ChecklistSubsectionUiAction()
}
