/*
 * Implements checklist task reading by passing the id to TaskRepository.getChecklistTask and
 * handing field building to ChecklistTaskFieldFactory.checklist, holding no state beyond the
 * injected repository.
 */
package com.bradador.safeview.interactor.task.checklist

import com.bradador.safeview.data.inspection.task.ChecklistTask2
import com.bradador.safeview.data.inspection.task.TaskRepository
import com.bradador.safeview.data.inspection.task.field.factory.ChecklistTaskFieldFactory
import javax.inject.Inject

class GetChecklistTaskInteractorImpl @Inject constructor(
    private val taskRepository: TaskRepository
) : GetChecklistTaskInteractor {

    override fun invoke(taskId: String) =
        taskRepository.getChecklistTask(taskId)

    override suspend fun transform(task: ChecklistTask2) =
        ChecklistTaskFieldFactory.checklist(task)
}
