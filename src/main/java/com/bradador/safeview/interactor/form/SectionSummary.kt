package com.bradador.safeview.interactor.form

import com.bradador.safeview.data.inspection.task.TaskDefinition
import com.bradador.safeview.model.audit.OperationProgress
import com.bradador.safeview.model.audit.Section2

/**
 * A section of a form with its tasks and the share of them that are completed.
 */
data class SectionSummary(
    val section: Section2,
    val tasks: List<TaskDefinition>,
) {
    val completed = tasks.count { it.isCompleted }
    val all = tasks.size
    val progress = OperationProgress(done = completed, all = all)
}
