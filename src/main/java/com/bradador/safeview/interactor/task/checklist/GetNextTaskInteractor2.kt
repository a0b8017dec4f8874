/*
 * Declares a lookup by task id that returns a Flow of TaskDefinition, which can emit null.
 */
package com.bradador.safeview.interactor.task.checklist

import com.bradador.safeview.data.inspection.task.TaskDefinition
import kotlinx.coroutines.flow.Flow

interface GetNextTaskInteractor2 {
    operator fun invoke(taskId: String): Flow<TaskDefinition?>
}
