/*
 * Actions the templates screen reports: create an inspection from a chosen template, refresh the
 * list, or go back.
 */
package com.bradador.safeview.ui.template

import com.bradador.safeview.interactor.template.InspectionTemplateInfo

sealed class InspectionTemplatesAction {
    data class CreateInspection(val templateInfo: InspectionTemplateInfo) : InspectionTemplatesAction()
    object Refresh : InspectionTemplatesAction()
    object BackPressed : InspectionTemplatesAction()
}
