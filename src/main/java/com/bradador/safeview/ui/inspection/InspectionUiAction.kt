/*
 * Every tap the overview can report; the fragment handles four itself and passes UploadInspection
 * to the view model.
 */
package com.bradador.safeview.ui.inspection

import com.bradador.safeview.model.audit.Form

sealed class InspectionUiAction {
    object UploadInspection : InspectionUiAction()
    object BackPressed : InspectionUiAction()
    object OpenGeneralInfo : InspectionUiAction()
    object OpenDefects : InspectionUiAction()
    data class OpenForm(val form: Form) : InspectionUiAction()
}
