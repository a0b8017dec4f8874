/*
 * Groups a checklist section's tasks into named subsections. Each subsection carries its task
 * progress and a defect count supplied by the caller.
 */
package com.bradador.safeview.interactor.section

import com.bradador.safeview.data.inspection.task.TaskDefinition
import com.bradador.safeview.model.audit.OperationProgress
import com.bradador.safeview.model.audit.Section2

/**
 * A checklist section with its subsections, in task order.
 */
data class ChecklistSection(
    val section: Section2,
    val subsections: List<Subsection>,
) {
    data class Subsection(
        val name: String,
        val tasks: List<TaskDefinition>,
        val defectsCount: Int,
    ) {
        /**
         * completed, all and progress are computed once from tasks when the object is built.
         * Example: 4 tasks with 3 completed give progress 3 of 4.
         */
        val completed = tasks.count { it.isCompleted }
        val all = tasks.size
        val progress = OperationProgress(done = completed, all = all)
    }
}
