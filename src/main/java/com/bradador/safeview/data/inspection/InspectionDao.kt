/*
 * Wraps the inspection, form, section, task, defect and non-conformity queries of the database.
 * Every read turns a query into a Flow on backgroundDispatcher. Lookups by id give nullable single
 * values, lists give List flows, and counts are narrowed from Long to Int. Every write that
 * changes inspection rows goes through transactionWithContext on the same dispatcher. A new flow
 * is built on each call, and nothing is cached in this class.
 */
package com.bradador.safeview.data.inspection

import com.bradador.safeview.data.database.DefectDbo
import com.bradador.safeview.data.database.FindByNonConformityId
import com.bradador.safeview.data.database.FindFormTemplatesWithSectionTemplates
import com.bradador.safeview.data.database.FindInspectionWithVessel
import com.bradador.safeview.data.database.FindInspectionsAudit
import com.bradador.safeview.data.database.FindTaskAndChecklistWithDefect
import com.bradador.safeview.data.database.FindTaskWithCertificateTask
import com.bradador.safeview.data.database.FindVesselById
import com.bradador.safeview.data.database.FormDbo
import com.bradador.safeview.data.database.InspectionDbo
import com.bradador.safeview.data.database.NonConformityDbo
import com.bradador.safeview.data.database.SafeViewDatabase
import com.bradador.safeview.data.database.SectionDbo
import com.bradador.safeview.data.database.TaskDbo
import com.bradador.safeview.data.database.TaskResultsDbo
import com.bradador.safeview.data.database.asFlowMapToList
import com.bradador.safeview.data.database.asFlowMapToOne
import com.bradador.safeview.data.database.asFlowMapToOneOrNull
import com.bradador.safeview.data.database.transactionWithContext
import com.bradador.safeview.model.audit.InspectionStatus
import com.bradador.safeview.model.audit.InspectionType2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.datetime.LocalDate

/**
 * Inspections and the forms, sections, tasks, defects and non-conformities they hold. The database
 * and the dispatcher are public: the generator, saver and uploader run their own statements on them.
 */
class InspectionDao(
    val dbRef: SafeViewDatabase,
    val backgroundDispatcher: CoroutineDispatcher
) {

    /**
     * VesselsQueriesImpl notifies findInspectionsAudit on every vessel or vessel type upsert. This
     * list therefore re-emits after vessel data changes, not only after inspection writes.
     */
    fun findInspections(): Flow<List<FindInspectionsAudit>> =
        dbRef.inspectionsQueries.findInspectionsAudit().asFlowMapToList(backgroundDispatcher)

    /**
     * VesselsQueriesImpl's upserts also notify findInspectionWithVessel, so a renamed vessel or
     * type shows up here. The flow element is nullable for an unknown id.
     */
    fun findInspectionByIdWthVessel(inspectionId: String): Flow<FindInspectionWithVessel?> =
        dbRef.inspectionsQueries.findInspectionWithVessel(inspectionId).asFlowMapToOneOrNull(backgroundDispatcher)

    fun findInspectionById(inspectionId: String): Flow<InspectionDbo?> =
        dbRef.inspectionsQueries.findById(inspectionId).asFlowMapToOneOrNull(backgroundDispatcher)

    /**
     * Finds the inspection a task belongs to by task id; the element is nullable when none
     * matches.
     */
    fun findInspectionByTaskId(taskId: String): Flow<InspectionDbo?> =
        dbRef.inspectionsQueries.findByTaskId(taskId).asFlowMapToOneOrNull(backgroundDispatcher)

    fun findDeletedInspectionIds(): Flow<List<String>> =
        dbRef.inspectionsQueries.findDeletedIds().asFlowMapToList(backgroundDispatcher)

    /**
     * Uses the same findVesselById listener list as VesselsQueriesImpl, so this re-emits after any
     * vessel or type upsert. It gives null when the vessel or its type row is missing, because of
     * the inner join.
     */
    fun findVesselById(vesselId: Int): Flow<FindVesselById?> =
        dbRef.vesselsQueries.findVesselById(vesselId).asFlowMapToOneOrNull(backgroundDispatcher)

    /**
     * True once the inspection's forms are stored, i.e. it was created here or downloaded.
     */
    suspend fun isFormsLoaded(inspectionId: String): Boolean =
        dbRef.formsQueries.countByInspectionId(inspectionId)
            .asFlowMapToOne(backgroundDispatcher).first() > 0

    /**
     * Every insertOrUpdate for the list runs inside one transactionWithContext call. An empty list
     * still opens and closes that call.
     */
    suspend fun insertInspections(inspections: List<InspectionDbo>) = dbRef.transactionWithContext(backgroundDispatcher) {
        inspections.forEach { dbRef.inspectionsQueries.insertOrUpdate(it) }
    }

    suspend fun updateInspection(
        embarkDate: LocalDate?,
        embarkPortKey: String?,
        disembarkDate: LocalDate?,
        disembarkPortKey: String?,
        ownSuperintendent: Boolean,
        type: InspectionType2?,
        inspectionId: String,
    ) = dbRef.transactionWithContext(backgroundDispatcher) {
        // Arguments are passed in the query's parameter order, with inspectionId last.
        dbRef.inspectionsQueries.updateInspection(
            embarkDate, embarkPortKey, disembarkDate, disembarkPortKey, ownSuperintendent, type, inspectionId
        )
    }

    suspend fun updateInspectionStatus(inspectionId: String, status: InspectionStatus) =
        dbRef.transactionWithContext(backgroundDispatcher) {
            // Status comes before the id, matching the query's parameter order.
            dbRef.inspectionsQueries.updateStatus(status, inspectionId)
        }

    suspend fun markInspectionAsDeleted(inspectionId: String) = dbRef.transactionWithContext(backgroundDispatcher) {
        // Calls markAsDeleted rather than deleteById, which deleteInspection uses.
        dbRef.inspectionsQueries.markAsDeleted(inspectionId)
    }

    /**
     * Its forms, sections, tasks, results, defects, non-conformities and photos go with it.
     */
    suspend fun deleteInspection(inspectionId: String) = dbRef.transactionWithContext(backgroundDispatcher) {
        dbRef.inspectionsQueries.deleteById(inspectionId)
    }

    fun findFormByInspection(inspectionId: String): Flow<List<FormDbo>> =
        dbRef.formsQueries.findByInspectionId(inspectionId).asFlowMapToList(backgroundDispatcher)

    fun findForm(formId: String): Flow<FormDbo?> = dbRef.formsQueries.findById(formId).asFlowMapToOneOrNull(backgroundDispatcher)

    fun findSections(formId: String): Flow<List<SectionDbo>> =
        dbRef.sectionsQueries.findByFormId(formId).asFlowMapToList(backgroundDispatcher)

    fun findSectionById(sectionId: String): Flow<SectionDbo?> =
        dbRef.sectionsQueries.findById(sectionId).asFlowMapToOneOrNull(backgroundDispatcher)

    /**
     * Each emitted Long count is narrowed with toInt.
     */
    fun formTasksCount(formId: String): Flow<Int> =
        dbRef.formsQueries.countTasks(formId).asFlowMapToOne(backgroundDispatcher).map { it.toInt() }

    /**
     * Collected with formTasksCount, this gives a completed and total pair such as 3 and 8 for one
     * form.
     */
    fun completedFormTasksCount(formId: String): Flow<Int> =
        dbRef.formsQueries.countCompletedTasks(formId).asFlowMapToOne(backgroundDispatcher).map { it.toInt() }

    fun findCustomDefectsByInspectionId(inspectionId: String): Flow<List<DefectDbo>> =
        dbRef.defectsQueries.findAllDefectsByInspectionId(inspectionId).asFlowMapToList(backgroundDispatcher)

    fun findCustomNonConformityList(inspectionId: String): Flow<List<NonConformityDbo>> =
        dbRef.nonConformity2Queries.findCustomByInspectionId(inspectionId).asFlowMapToList(backgroundDispatcher)

    /**
     * Single-value lookup whose element is nullable for a section with no non-conformity.
     */
    fun findNonConformityBySectionId(sectionId: String): Flow<NonConformityDbo?> =
        dbRef.nonConformity2Queries.findBySectionId(sectionId).asFlowMapToOneOrNull(backgroundDispatcher)

    fun findNonConformityImages(nonConformityId: String): Flow<List<FindByNonConformityId>> =
        dbRef.nonConformityImagesQueries.findByNonConformityId(nonConformityId).asFlowMapToList(backgroundDispatcher)

    fun findTaskBySectionId(sectionId: String): Flow<List<TaskDbo>> =
        dbRef.tasksQueries.findBySectionId(sectionId).asFlowMapToList(backgroundDispatcher)

    /**
     * Results are looked up by task id. findTaskResultsByTaskId returns a list, so a task may have
     * several results.
     */
    fun findTaskResultsByTaskId(taskId: String): Flow<List<TaskResultsDbo>> =
        dbRef.taskResultsQueries.findTaskResultsByTaskId(taskId).asFlowMapToList(backgroundDispatcher)

    /**
     * Both this and findTaskWithCertificateTask take a section id and return task rows combined
     * with checklist or certificate data, each as its own result type.
     */
    fun findTaskWithChecklistTask(sectionId: String): Flow<List<FindTaskAndChecklistWithDefect>> =
        dbRef.tasksQueries.findTaskAndChecklistWithDefect(sectionId).asFlowMapToList(backgroundDispatcher)

    fun findTaskWithCertificateTask(sectionId: String): Flow<List<FindTaskWithCertificateTask>> =
        dbRef.tasksQueries.findTaskWithCertificateTask(sectionId).asFlowMapToList(backgroundDispatcher)

    fun findFormTemplatesWithSections(templateId: String): Flow<List<FindFormTemplatesWithSectionTemplates>> =
        dbRef.formTemplateQueries.findFormTemplatesWithSectionTemplates(templateId).asFlowMapToList(backgroundDispatcher)
}
