/*
 * Contract for applying a task field action to a given defect, suspending until it is done.
 */
package com.bradador.safeview.interactor.defect

import com.bradador.safeview.data.inspection.task.field.TaskFieldAction
import com.bradador.safeview.model.audit.Defect

interface DefectFieldActionInteractor {
    suspend fun onAction(defect: Defect, action: TaskFieldAction)
}
