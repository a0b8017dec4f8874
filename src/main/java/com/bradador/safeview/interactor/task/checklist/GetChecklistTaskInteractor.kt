/*
 * Declares observing a checklist task by id as a Flow that can emit null, and converting a task
 * into TaskField entries.
 */
package com.bradador.safeview.interactor.task.checklist

import com.bradador.safeview.data.inspection.task.ChecklistTask2
import com.bradador.safeview.data.inspection.task.field.TaskField
import kotlinx.coroutines.flow.Flow

interface GetChecklistTaskInteractor {
    operator fun invoke(taskId: String): Flow<ChecklistTask2?>
    suspend fun transform(task: ChecklistTask2): List<TaskField>
}
