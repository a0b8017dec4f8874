/*
 * Contract for applying a field action to a checklist task; onAction suspends, so callers need a
 * coroutine.
 */
package com.bradador.safeview.interactor.task.checklist

import com.bradador.safeview.data.inspection.task.ChecklistTask2
import com.bradador.safeview.data.inspection.task.field.TaskFieldAction

interface ChecklistTaskFieldActionInteractor {
  suspend fun onAction(task: ChecklistTask2, action: TaskFieldAction)
}
