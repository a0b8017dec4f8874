/*
 * Applies field edits to non-conformity records and persists them through NonConformityRepository.
 * Each edit method copies the given NonConformity with one field replaced and passes it to the
 * private update, which stamps the current time before calling updateNonConformity. Editing the
 * name and deleting are refused unless the record is custom. getConstraints hands callers fixed
 * length limits, and it marks the name and remarks as editable only for custom records. Creating
 * and deleting go straight to the repository and log the affected id.
 */
package com.bradador.safeview.interactor.defect

import com.bradador.safeview.data.dictionary.ImmediateCause
import com.bradador.safeview.data.dictionary.Measure
import com.bradador.safeview.data.dictionary.RootCause
import com.bradador.safeview.data.inspection.nonconformity.NonConformity
import com.bradador.safeview.data.inspection.nonconformity.NonConformityRepository
import com.soywiz.klogger.Logger
import javax.inject.Inject
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate

class EditNonConformityInteractorImpl @Inject constructor(
    private val logger: Logger,
    private val nonConformityRepository: NonConformityRepository
) : EditNonConformityInteractor {
    /**
     * Limits in characters, all 250. getConstraints returns them unchanged for every record,
     * whether custom or from a checklist.
     */
    companion object {
        const val NAME_LENGTH = 250
        const val REMARK_LENGTH = 250
        const val ACTION_REQUIRED_LENGTH = 250
    }

    /**
     * The editable flags are only reported to callers. Among the edit methods, only editName
     * checks isCustomNonConformity, so editRemarks still writes remarks on a checklist record.
     */
    override fun getConstraints(nonConformity: NonConformity): NonConformityConstraints {
        return NonConformityConstraints(
            name = NAME_LENGTH,
            actionRequired = ACTION_REQUIRED_LENGTH,
            remarks = REMARK_LENGTH,
            isEditableName = nonConformity.isCustomNonConformity,
            isEditableRemarks = nonConformity.isCustomNonConformity
        )
    }

    override suspend fun createCustomNonConformity(
        inspectionId: String
    ): String {
        // The repository returns the new record's id, and also logs it without changing the value
        // returned to the caller.
        return nonConformityRepository.createCustomNonConformity(
            inspectionId = inspectionId
        ).also {
            logger.info { "NonConformity $it created" }
        }
    }

    override suspend fun deleteNonConformity(
        nonConformity: NonConformityDetails.CustomNonConformity
    ) {
        // require throws IllegalArgumentException before the repository is reached, so a checklist
        // record is never deleted or logged.
        require(nonConformity.nonConformity.isCustomNonConformity) {
            "Only custom NonConformity can be deleted"
        }

        nonConformityRepository.deleteNonConformity(nonConformity.nonConformity.id)

        logger.info {
            "NonConformity ${nonConformity.nonConformity.id} deleted"
        }
    }

    override suspend fun editName(nonConformity: NonConformity, name: String?) {
        // A checklist record throws IllegalArgumentException here, and update is never called, so
        // nothing is written.
        require(nonConformity.isCustomNonConformity) {
            "Unable to update name on checklist NonConformity"
        }

        update(nonConformity.copy(name = name))
    }

    /**
     * No custom check here or in the other edits below, so these apply to checklist and custom
     * records alike.
     */
    override suspend fun editActionRequired(nonConformity: NonConformity, actionRequired: String?) {
        update(nonConformity.copy(action = actionRequired))
    }

    override suspend fun editDueDate(nonConformity: NonConformity, dueDate: LocalDate?) {
        update(nonConformity.copy(dueDate = dueDate))
    }

    override suspend fun editImmediateCauseRemarks(
        nonConformity: NonConformity,
        immediateCauseRemarks: String?
    ) {
        update(nonConformity.copy(immediateCauseRemarks = immediateCauseRemarks))
    }

    override suspend fun editMeasureToPreventDueDate(
        nonConformity: NonConformity,
        measuresToPreventDueDate: LocalDate?
    ) {
        update(nonConformity.copy(measuresToPreventDueDate = measuresToPreventDueDate))
    }

    override suspend fun editRemarks(nonConformity: NonConformity, remarks: String?) {
        update(nonConformity.copy(remarks = remarks))
    }

    /**
     * The whole list is replaced rather than merged, so passing an empty list clears every
     * immediate cause.
     */
    override suspend fun editImmediateCause(
        nonConformity: NonConformity,
        immediateCause: List<ImmediateCause>
    ) {
        update(nonConformity.copy(immediateCause = immediateCause))
    }

    override suspend fun editMeasuresToPrevent(
        nonConformity: NonConformity,
        measuresToPrevent: List<Measure>
    ) {
        update(nonConformity.copy(measuresToPrevent = measuresToPrevent))
    }

    override suspend fun editRootCause(nonConformity: NonConformity, rootCause: List<RootCause>) {
        update(nonConformity.copy(rootCause = rootCause))
    }

    override suspend fun editRootCauseRemarks(
        nonConformity: NonConformity,
        rootCauseRemarks: String?
    ) {
        update(nonConformity.copy(rootCauseRemarks = rootCauseRemarks))
    }

    override suspend fun editMeasuresToPreventRemarks(
        nonConformity: NonConformity,
        measuresToPreventRemarks: String?
    ) {
        update(nonConformity.copy(measuresToPreventRemarks = measuresToPreventRemarks))
    }

    /**
     * Every edit ends here, so lastUpdateDate is always replaced with the current time and any caller
     * value is overwritten.
     */
    private suspend fun update(nonConformity: NonConformity) {
        nonConformityRepository.updateNonConformity(
            nonConformity.copy(
                lastUpdateDate = Clock.System.now()
            )
        )
    }
}
