/*
 * Pairs the checklist-derived and user-created defect lists shown on one tab.
 */
package com.bradador.safeview.ui.defect.list

import com.bradador.safeview.interactor.defect.ChecklistDefect
import com.bradador.safeview.model.audit.Defect

data class DefectsTabData(
    val checklistDefects: List<ChecklistDefect>,
    val customDefects: List<Defect>,
) {
    /**
     * Computed once at construction; true only when both lists are empty.
     */
    val isEmpty = checklistDefects.isEmpty() && customDefects.isEmpty()
}
