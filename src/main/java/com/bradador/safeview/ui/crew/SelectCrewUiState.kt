package com.bradador.safeview.ui.crew

import com.bradador.safeview.data.inspection.task.GeneralTask
import com.bradador.safeview.data.inspection.task.TaskResult
import com.bradador.safeview.data.inspection.task.TaskResultTemplate

sealed class SelectCrewUiState {
    abstract val markingName: String

    /**
     * The crew already chosen for a general task's field, and the crew that can still be chosen.
     */
    data class GeneralTaskCrewUiState(
        override val markingName: String,
        val task: GeneralTask,
        val template: TaskResultTemplate,
        val relevantResults: List<TaskResult>,
        val crewOptions: List<SelectCrewOption>,
    ) : SelectCrewUiState()
}
