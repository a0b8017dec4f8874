/*
 * Gives the data layer access to defect rows through the generated defectsQueries of
 * SafeViewDatabase. Each read method builds one query and turns it into a Flow with a list, single
 * or nullable mapping, all on the injected background dispatcher. Each write method is a suspend
 * function that runs one query inside transactionWithContext on that same dispatcher.
 */
package com.bradador.safeview.data.inspection.defect

import com.bradador.safeview.data.database.DefectDbo
import com.bradador.safeview.data.database.FindChecklistDefectsByInspectionId
import com.bradador.safeview.data.database.FindChecklistTaskByDefectId
import com.bradador.safeview.data.database.SafeViewDatabase
import com.bradador.safeview.data.database.asFlowMapToList
import com.bradador.safeview.data.database.asFlowMapToOne
import com.bradador.safeview.data.database.asFlowMapToOneOrNull
import com.bradador.safeview.data.database.transactionWithContext
import com.bradador.safeview.model.audit.Defect
import com.bradador.safeview.model.audit.DefectCategory2
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/**
 * Holds no state of its own beyond the injected database and the dispatcher qualified by the name
 * db_dispatcher, and every method reaches rows only through dbRef.defectsQueries.
 */
internal class DefectDao @Inject constructor(
    private val dbRef: SafeViewDatabase,
    @Named("db_dispatcher") private val backgroundDispatcher: CoroutineDispatcher,
) {
    /**
     * Emits null rather than failing when no row matches the defect id, because the query is
     * mapped with asFlowMapToOneOrNull.
     */
    fun findChecklistTaskByDefectId(defectId: String): Flow<FindChecklistTaskByDefectId?> =
        dbRef.defectsQueries
            .findChecklistTaskByDefectId(defectId)
            .asFlowMapToOneOrNull(backgroundDispatcher)

    /**
     * Categories are matched as strings, so callers pass DefectCategory2 enum names, the form
     * Defect.toDbo writes into the category column.
     */
    fun findCustomDefectsByInspectionId(inspectionId: String, categories: Collection<String>): Flow<List<DefectDbo>> =
        dbRef.defectsQueries
            .findDefectsByInspectionId(inspectionId, categories)
            .asFlowMapToList(backgroundDispatcher)

    /**
     * The category filter is fixed to a one-element list holding DefectCategory2.Defect.name, the
     * string Defect, so callers cannot widen it to other categories.
     */
    fun findChecklistDefects(inspectionId: String): Flow<List<FindChecklistDefectsByInspectionId>> =
        dbRef.defectsQueries
            .findChecklistDefectsByInspectionId(inspectionId, listOf(DefectCategory2.Defect.name))
            .asFlowMapToList(backgroundDispatcher)

    fun findDefect(defectId: String): Flow<DefectDbo?> =
        dbRef.defectsQueries
            .findDefectById(defectId)
            .asFlowMapToOneOrNull(backgroundDispatcher)

    /**
     * Takes the same string category names as findCustomDefectsByInspectionId, but filters by
     * section id instead of inspection id.
     */
    fun findDefectsBySection(
        sectionId: String,
        categories: Collection<String>,
    ): Flow<List<DefectDbo>> =
        dbRef.defectsQueries
            .findDefectsBySection(sectionId, categories)
            .asFlowMapToList(backgroundDispatcher)

    /**
     * Mapped with asFlowMapToOne, so the query is expected to yield exactly one row, emitted as a
     * single Long.
     */
    fun calculateDefectsBySection(
        sectionId: String,
        categories: Collection<String>,
    ): Flow<Long> =
        dbRef.defectsQueries
            .calculateDefectsBySection(sectionId, categories)
            .asFlowMapToOne(backgroundDispatcher)

    fun findSectionDefects(
        sectionId: String,
        categories: Collection<String>,
    ): Flow<List<DefectDbo>> =
        dbRef.defectsQueries
            .findSectionDefects(sectionId, categories)
            .asFlowMapToList(backgroundDispatcher)

    /**
     * The whole Dbo is passed and written as it is.
     */
    suspend fun upsertDefect(defect: DefectDbo) {
        dbRef.transactionWithContext(backgroundDispatcher) {
            dbRef.defectsQueries.insertOrUpdate(defect)
        }
    }

    /**
     * inspection_id, checklist_task_id and source are not passed, so they keep their
     * stored values. The row is matched by id.
     */
    suspend fun updateDefect(defect: Defect) {
        // Stores the category by enum name, as toDbo does, so toDefect can read it back with
        // valueOf.
        dbRef.transactionWithContext(backgroundDispatcher) {
            // Update only editable items
            dbRef.defectsQueries.update(
                action = defect.action,
                category = defect.category?.name,
                due_date = defect.dueDate,
                name = defect.name,
                remarks = defect.remarks,
                psc_code = defect.pscCode,
                qhse_code = defect.qhseCode,
                suggestive_corrective_action = defect.suggestiveCorrectiveAction,
                rectified_prior_disembarking = defect.rectifiedPriorDisembarking,
                department = defect.department,
                other_department = defect.otherDepartment,
                evidence_required = defect.evidenceRequired,
                other_evidence_required = defect.otherEvidenceRequired,
                id = defect.id,
            )
        }
    }

    suspend fun deleteDefect(defectId: String) {
        // Removes the row matched by defectId inside a transaction, and makes no category check
        // here, so callers decide which defects may be deleted.
        dbRef.transactionWithContext(backgroundDispatcher) {
            dbRef.defectsQueries.deleteById(defectId)
        }
    }
}
