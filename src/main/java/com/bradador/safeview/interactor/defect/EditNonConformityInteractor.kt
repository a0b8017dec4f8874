/*
 * Declares the operations for creating, deleting and editing a non-conformity's fields, with each
 * edit taking the current NonConformity and the new value, plus getConstraints for the rules that
 * apply to a given one. The companion holds compile-time length limits for name, remarks and
 * action required, each set to 250.
 */
package com.bradador.safeview.interactor.defect

import com.bradador.safeview.data.dictionary.ImmediateCause
import com.bradador.safeview.data.dictionary.Measure
import com.bradador.safeview.data.dictionary.RootCause
import com.bradador.safeview.data.inspection.nonconformity.NonConformity
import kotlinx.datetime.LocalDate

interface EditNonConformityInteractor {

    suspend fun createCustomNonConformity(inspectionId: String): String

    /**
     * Only a NonConformityDetails.CustomNonConformity is accepted, so other kinds cannot be
     * removed through this contract.
     */
    suspend fun deleteNonConformity(nonConformity: NonConformityDetails.CustomNonConformity)

    suspend fun editName(nonConformity: NonConformity, name: String?)

    /**
     * Not a suspend function, so it can be called outside a coroutine.
     */
    fun getConstraints(nonConformity: NonConformity): NonConformityConstraints

    suspend fun editRemarks(nonConformity: NonConformity, remarks: String?)
    suspend fun editActionRequired(nonConformity: NonConformity, actionRequired: String?)
    suspend fun editDueDate(nonConformity: NonConformity, dueDate: LocalDate?)
    suspend fun editImmediateCause(nonConformity: NonConformity, immediateCause: List<ImmediateCause>)
    suspend fun editImmediateCauseRemarks(nonConformity: NonConformity, immediateCauseRemarks: String?)
    suspend fun editRootCause(nonConformity: NonConformity, rootCause: List<RootCause>)
    suspend fun editRootCauseRemarks(nonConformity: NonConformity, rootCauseRemarks: String?)
    suspend fun editMeasuresToPrevent(nonConformity: NonConformity, measuresToPrevent: List<Measure>)
    suspend fun editMeasuresToPreventRemarks(nonConformity: NonConformity, measuresToPreventRemarks: String?)
    suspend fun editMeasureToPreventDueDate(nonConformity: NonConformity, measuresToPreventDueDate: LocalDate?)

    companion object {
        const val nameLimit = 250
        const val remarksLimit = 250
        const val actionRequiredLimit = 250
    }
}
