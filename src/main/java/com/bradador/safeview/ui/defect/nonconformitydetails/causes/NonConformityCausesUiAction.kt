/*
 * Actions sent by the causes screen. BackPressed is handled by the fragment, while Select and
 * Unselect carry the tapped option to the view model.
 */
package com.bradador.safeview.ui.defect.nonconformitydetails.causes

sealed class NonConformityCausesUiAction {
    object BackPressed : NonConformityCausesUiAction()
    data class Select(val option: CauseOption) : NonConformityCausesUiAction()
    data class Unselect(val option: CauseOption) : NonConformityCausesUiAction()
}
