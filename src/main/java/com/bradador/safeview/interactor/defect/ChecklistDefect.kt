package com.bradador.safeview.interactor.defect

import com.bradador.safeview.model.audit.DefectCategory2
import kotlinx.datetime.LocalDate

/**
 * A defect raised on a checklist task, with where it was found.
 */
data class ChecklistDefect(
    val defectId: String,
    val section: String,
    val subsection: String,
    val task: String,
    val category: DefectCategory2?,
    val dueDate: LocalDate?,
)
