package com.bradador.safeview.interactor.section

import com.bradador.safeview.data.inspection.task.ChecklistTask2
import com.bradador.safeview.model.audit.Section2

/**
 * The checklist tasks of one subsection of a section.
 */
data class ChecklistSubsection(
    val section: Section2,
    val tasks: List<ChecklistTask2>,
)
