package com.bradador.safeview.ui.checklist.subsection

import com.bradador.safeview.data.inspection.task.ChecklistTask2
import com.bradador.safeview.model.audit.Section2

/**
 * The tasks of one subsection that pass [filter].
 */
data class ChecklistSubsectionUiState(
    val section: Section2,
    val subsectionTitle: String,
    val tasks: List<ChecklistTask2>,
    val filter: TaskFilter,
)

enum class TaskFilter { All, Uncompleted }
