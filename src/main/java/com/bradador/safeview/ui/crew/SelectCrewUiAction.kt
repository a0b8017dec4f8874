/*
 * The user actions of the crew picker: going back, choosing a person and removing a stored result.
 */
package com.bradador.safeview.ui.crew

import com.bradador.safeview.data.inspection.task.TaskResult

sealed class SelectCrewUiAction {
    object BackPressed : SelectCrewUiAction()
    data class SelectCrew(val crew: SelectCrewOption) : SelectCrewUiAction()
    data class DeleteCrew(val taskResult: TaskResult) : SelectCrewUiAction()
}
