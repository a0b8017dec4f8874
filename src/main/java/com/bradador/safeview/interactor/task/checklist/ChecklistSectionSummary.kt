/*
 * Summarizes one section by counting completed tasks against the total and wrapping both in a
 * progress value, next to a supplied defect count.
 */
package com.bradador.safeview.interactor.task.checklist

import com.bradador.safeview.data.inspection.task.TaskDefinition
import com.bradador.safeview.model.audit.OperationProgress
import com.bradador.safeview.model.audit.Section2

data class ChecklistSectionSummary(
  val section: Section2,
  val tasks: List<TaskDefinition>,
  val defectsCount: Int,
) {
  val completed = tasks.count { it.isCompleted }
  val all = tasks.size
  val progress = OperationProgress(done = completed, all = all)
}
