/*
 * Defines the fixed set of user actions on the inspections list: three argument-free commands as
 * singleton objects, and three per-inspection actions carrying that row's
 * InspectionWithFormsStatus.
 */
package com.bradador.safeview.ui.inspection.list

import com.bradador.safeview.interactor.inspection.InspectionWithFormsStatus

/**
 * Because the class is sealed, a when over these actions can be exhaustive without an else branch.
 */
sealed class InspectionsListAction {
    object CreateNewInspection : InspectionsListAction()
    object SyncInspections : InspectionsListAction()
    object OpenSettings : InspectionsListAction()
    data class InspectionClicked(
        val inspectionSummary: InspectionWithFormsStatus,
    ) : InspectionsListAction()

    data class DeleteInspection(
        val inspectionSummary: InspectionWithFormsStatus,
    ) : InspectionsListAction()

    data class DownloadInspection(
        val inspectionSummary: InspectionWithFormsStatus,
    ) : InspectionsListAction()
}
