/*
 * Models the next-task button's outcome: finishing, or opening the carried task definition.
 */
package com.bradador.safeview.ui.general.task

import com.bradador.safeview.data.inspection.task.TaskDefinition

sealed class NextTaskButtonAction {
    object Done : NextTaskButtonAction()
    data class OpenNextTask(val task: TaskDefinition) : NextTaskButtonAction()
}
