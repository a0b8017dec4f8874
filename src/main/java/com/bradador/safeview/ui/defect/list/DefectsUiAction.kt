/*
 * Models the user actions of the defects screen as a sealed hierarchy, so a `when` over them can
 * be exhaustive; selection and deletion actions carry the item they act on, while back and create
 * actions carry no data.
 */
package com.bradador.safeview.ui.defect.list

import com.bradador.safeview.interactor.defect.ChecklistDefect
import com.bradador.safeview.interactor.defect.NonConformityDetails
import com.bradador.safeview.model.audit.Defect

sealed class DefectsUiAction {
    object BackPressed : DefectsUiAction()

    data class ChecklistDefectSelected(val defect: ChecklistDefect) : DefectsUiAction()
    data class CustomDefectSelected(val defect: Defect) : DefectsUiAction()
    /**
     * Only custom defects and custom non-conformities have delete actions; checklist defects and
     * section non-conformities can only be selected.
     */
    data class DeleteCustomDefect(val defect: Defect) : DefectsUiAction()

    data class SectionNonConformitySelected(val nonConformity: NonConformityDetails.SectionNonConformity) : DefectsUiAction()
    data class CustomNonConformitySelected(val nonConformity: NonConformityDetails.CustomNonConformity) : DefectsUiAction()
    data class DeleteCustomNonConformity(val nonConformity: NonConformityDetails.CustomNonConformity) : DefectsUiAction()

    object CreateCustomDefect : DefectsUiAction()
    object CreateCustomNonConformity : DefectsUiAction()
}
