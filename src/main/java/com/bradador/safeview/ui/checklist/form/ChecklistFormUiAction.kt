/*
 * These are the events the form screen emits: picking a section, which carries its summary, or
 * going back.
 */
package com.bradador.safeview.ui.checklist.form

import com.bradador.safeview.interactor.task.checklist.ChecklistSectionSummary

sealed class ChecklistFormUiAction {
    data class SectionSelected(val sectionSummary: ChecklistSectionSummary) :
        ChecklistFormUiAction()

    object BackPressed : ChecklistFormUiAction()
}
