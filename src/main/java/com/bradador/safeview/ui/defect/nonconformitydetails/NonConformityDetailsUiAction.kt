/*
 * Defines the closed set of user actions for a non-conformity details screen as a sealed
 * hierarchy, so a `when` over it can be exhaustive without an else branch. Actions that need no
 * data are singleton objects, while edits carry their new value in a data class, which gives them
 * value equality.
 */
package com.bradador.safeview.ui.defect.nonconformitydetails

import com.bradador.safeview.data.dictionary.ImmediateCause
import com.bradador.safeview.data.dictionary.Measure
import com.bradador.safeview.data.dictionary.RootCause
import com.bradador.safeview.interactor.defect.NonConformityDetails
import kotlinx.datetime.LocalDate

sealed class NonConformityDetailsUiAction {
    /**
     * Text edits accept null, so a field can be set to no value.
     */
    data class ChangeName(val name: String?) : NonConformityDetailsUiAction()
    data class ChangeRemarks(val remarks: String?) : NonConformityDetailsUiAction()
    data class ChangeActionRequired(val actionRequired: String?) :
        NonConformityDetailsUiAction()

    object SelectImmediateCause : NonConformityDetailsUiAction()
    object SelectRootCause : NonConformityDetailsUiAction()
    object ShowMeasuresDueDate : NonConformityDetailsUiAction()

    /**
     * The date is nullable here, unlike ChangeMeasuresToPreventDueDate below, whose date is always
     * required.
     */
    data class ChangeDueDate(val dueDate: LocalDate?) : NonConformityDetailsUiAction()
    object SelectMeasures : NonConformityDetailsUiAction()
    object BackPressed : NonConformityDetailsUiAction()

    object ShowDueDatePicker : NonConformityDetailsUiAction()

    /**
     * Carries a list of causes rather than a single one; an empty list is a valid payload.
     */
    data class ChangeImmediateCause(val immediateCause: List<ImmediateCause>) :
        NonConformityDetailsUiAction()

    data class ChangeImmediateCauseRemarks(val immediateCauseRemarks: String?) :
        NonConformityDetailsUiAction()

    data class ChangeRootCause(val rootCause: List<RootCause>) : NonConformityDetailsUiAction()

    data class ChangeRootCauseRemarks(val rootCauseRemarks: String?) :
        NonConformityDetailsUiAction()

    data class ChangeMeasuresToPrevent(val measuresToPrevent: List<Measure>) :
        NonConformityDetailsUiAction()

    data class ChangeMeasuresToPreventRemarks(val measuresToPreventRemarks: String?) :
        NonConformityDetailsUiAction()

    data class ChangeMeasuresToPreventDueDate(val measuresToPreventDueDate: LocalDate) :
        NonConformityDetailsUiAction()

    /**
     * Carries the whole details object rather than an identifier.
     */
    data class SelectObjectiveEvidence(val nonConformityDetails: NonConformityDetails) :
        NonConformityDetailsUiAction()
}
