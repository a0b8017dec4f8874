/*
 * Wraps the generated database queries for inspection tasks, their results, defects, photo
 * attachments and section, form and inspection weight totals. Each read turns a query into a Flow
 * through the asFlowMapTo helpers, using the injected database dispatcher. Most writes are plain
 * calls that run on the caller's thread; inTransaction lets callers group them.
 * updateChecklistTask does its work in one transaction: completion flag, checklist fields, defect,
 * score result, photos and then the three weight rows. Each query call goes through the one shared
 * dbRef.
 */
package com.bradador.safeview.data.inspection.task

import com.bradador.safeview.data.database.DefectDbo
import com.bradador.safeview.data.database.FindCertificateTask
import com.bradador.safeview.data.database.FindChecklistTask
import com.bradador.safeview.data.database.FindWeights
import com.bradador.safeview.data.database.SafeViewDatabase
import com.bradador.safeview.data.database.ScoreAndWeightBySectionId
import com.bradador.safeview.data.database.TaskDbo
import com.bradador.safeview.data.database.TaskResultsDbo
import com.bradador.safeview.data.database.asFlowMapToList
import com.bradador.safeview.data.database.asFlowMapToOne
import com.bradador.safeview.data.database.asFlowMapToOneOrNull
import com.bradador.safeview.data.database.transactionWithContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import javax.inject.Inject
import javax.inject.Named

/**
 * Takes the database and a dispatcher qualified as "db_dispatcher". Every Flow built here and
 * every transaction started here uses that same dispatcher.
 */
class TaskDao @Inject constructor(
    private val dbRef: SafeViewDatabase,
    @Named("db_dispatcher") private val dbDispatcher: CoroutineDispatcher
){

    /**
     * Suspends until the first emission of the query Flow and returns it. Callers get one snapshot
     * of the weights, not a stream that updates.
     */
    suspend fun findWeights(taskId: String): FindWeights {
        return dbRef.tasksQueries.findWeights(taskId).asFlowMapToOne(dbDispatcher).first()
    }

    fun findTasksByFormId(formId: String): Flow<List<TaskDbo>> =
        dbRef.tasksQueries.findTasksByFormId(formId).asFlowMapToList(dbDispatcher)

    /**
     * A null subsection picks the section-wide query. A non-null value limits the results to tasks
     * in that subsection of the section.
     */
    fun findTasksBySectionId(sectionId: String, subsection: String?): Flow<List<TaskDbo>> {
        return if(subsection == null) {
            dbRef.tasksQueries.findBySectionId(sectionId).asFlowMapToList(dbDispatcher)
        } else {
            dbRef.tasksQueries.findBySectionIdAndSubsection(sectionId, subsection).asFlowMapToList(dbDispatcher)
        }
    }

    fun findChecklistTask(taskId: String): Flow<FindChecklistTask?> =
        dbRef.tasksQueries.findChecklistTask(taskId).asFlowMapToOneOrNull(dbDispatcher)

    fun findTaskResultsByTaskId(taskId: String): Flow<List<TaskResultsDbo>> =
        dbRef.taskResultsQueries.findTaskResultsByTaskId(taskId).asFlowMapToList(dbDispatcher)

    fun findCertificateTask(taskId: String): Flow<FindCertificateTask?> =
        dbRef.tasksQueries.findCertificateTask(taskId).asFlowMapToOneOrNull(dbDispatcher)

    /**
     * Writes the whole result row through insertOrUpdate. updateTaskResult, in contrast, changes
     * only selected columns of a row that already exists.
     */
    fun insertOrUpdateTaskResult(task: TaskResultsDbo) {
        dbRef.taskResultsQueries.insertOrUpdate(task)
    }

    fun deleteTaskResult(taskResultId: String) {
        dbRef.taskResultsQueries.deleteById(taskResultId)
    }

    /**
     * Works as a partial update keyed by taskResult.id. The record id is written only when it is
     * non-null, so a null here never clears a stored record id.
     */
    fun updateTaskResult(taskResult: TaskResultsDbo) {
        taskResult.record_id?.also {
            dbRef.taskResultsQueries.updateRecordId(taskResult.record_id, taskResult.id)
        }
            // Only the value column that matches result_type is written; the other value columns
            // keep their stored values. Both score types also write not_applicable. Any type not
            // listed here falls to the empty else branch, and then only the record id, if present,
            // changes.
            when(taskResult.result_type) {
                TaskResultType.Boolean -> {
                    dbRef.taskResultsQueries.updateTaskResultsBoolean(taskResult.boolean, taskResult.id)
                }
                TaskResultType.Date -> {
                    dbRef.taskResultsQueries.updateTaskResultsDate(taskResult.date, taskResult.id)
                }
                TaskResultType.DateTime -> {
                    dbRef.taskResultsQueries.updateTaskResultsDateTime(taskResult.date_time, taskResult.id)
                }
                TaskResultType.Decimal -> {
                    dbRef.taskResultsQueries.updateTaskResultsDecimal(taskResult.decimal, taskResult.id)
                }
                TaskResultType.Integer -> {
                    dbRef.taskResultsQueries.updateTaskResultsInteger(taskResult.integer, taskResult.id)
                }
                TaskResultType.Port -> {
                    dbRef.taskResultsQueries.updateTaskResultsPort(taskResult.port, taskResult.id)
                }
                TaskResultType.Text -> {
                    dbRef.taskResultsQueries.updateTaskResultsText(taskResult.text, taskResult.id)
                }
                TaskResultType.Vessel -> {
                    dbRef.taskResultsQueries.updateTaskResultsVessel(taskResult.vessel, taskResult.id)
                }
                TaskResultType.ScoreEither -> {
                    dbRef.taskResultsQueries.updateTaskResultsEeither(taskResult.either_yes_no, taskResult.not_applicable, taskResult.id)
                }
                TaskResultType.ScoreRank -> {
                    dbRef.taskResultsQueries.updateTaskResultsScore(taskResult.score, taskResult.not_applicable, taskResult.id)
                }
                // Both Auditor and VesselCrew results are kept in the crew column.
                TaskResultType.Auditor,
                TaskResultType.VesselCrew -> {
                    dbRef.taskResultsQueries.updateTaskResultsCrew(taskResult.crew, taskResult.id)
                }
                else -> {}
            }
    }


    /**
     * If weightCalcResult is non-null, sectionId, formId and inspectionId must all be non-null,
     * because the weight step applies !! to each of them. When weightCalcResult is null, the three
     * weight rows are not touched.
     */
    internal suspend fun updateChecklistTask(
        task: ChecklistTask2,
        inspectionId: String?,
        formId: String?,
        sectionId: String?,
        weightCalcResult: WeightCalcResult?,
    ) {
        // Every write below runs inside one transaction on the database dispatcher.
        dbRef.transactionWithContext(dbDispatcher) {
            dbRef.tasksQueries.updateIsCompleted(task.definition.isCompleted, task.definition.id)

            // Only VIR fields carry a due date and an action-required value. For any other field
            // type both are null, and the checklist row is written with nulls in those columns.
            val (dueDate, actionRequired) = (task.fields as? ChecklistTaskFields.VirChecklistTaskFields)
                .run { this?.softDueDate to this?.softActionRequired }

            // Remark, action-required and due date are written together, keyed by the task
            // definition id.
            dbRef.checklistTaskQueries.updateChecklistTask(task.fields.remark, actionRequired, dueDate, task.definition.id)
            val defectDbo = task.fields.defect
            // A defect is linked either to its checklist task or to the inspection, not both. The
            // inspection id is stored only when checklistTaskId is null. The defect's text comes
            // from the task question, not from the defect object.
            if(defectDbo != null) {
                dbRef.defectsQueries.insertOrUpdate(DefectDbo(
                defectDbo.id,
                if(defectDbo.checklistTaskId == null) inspectionId else null,
                defectDbo.checklistTaskId,
                defectDbo.action,
                defectDbo.category?.name,
                defectDbo.dueDate,
                defectDbo.source,
                task.definition.question,
                null,
                defectDbo.pscCode,
                defectDbo.qhseCode,
                defectDbo.suggestiveCorrectiveAction,
                defectDbo.rectifiedPriorDisembarking,
                defectDbo.department,
                defectDbo.otherDepartment,
                defectDbo.evidenceRequired,
                defectDbo.otherEvidenceRequired))
            } else {
                // When the fields hold no defect, any defect row stored for this checklist task is
                // deleted. Clearing the defect in the fields therefore removes it from the
                // database.
                dbRef.defectsQueries.deleteDefectByChecklistTaskId(task.description.checklistTaskId)
            }

            //Save Audit/Vir checklist task fields
            when(task.fields) {
               is ChecklistTaskFields.AuditChecklistTaskFields -> {
                    // Audit fields store a yes/no style score through the "either" update. VIR
                    // fields store a ranked score. Both write to the result row named by
                    // scoreTaskResultId.
                    dbRef.taskResultsQueries.updateTaskResultsEeither(task.fields.score, task.fields.isNotApplicable, task.fields.scoreTaskResultId)
               }
               is ChecklistTaskFields.VirChecklistTaskFields -> {
                   dbRef.taskResultsQueries.updateTaskResultsScore(task.fields.score, task.fields.isNotApplicable, task.fields.scoreTaskResultId)
               }
            }

            if(task.fields is ChecklistTaskFields.AuditChecklistTaskFields) {
                task.fields.additionalFields.forEach { (key, limbDbo) ->
                }
            }

            //Save attached photos
            task.fields.photoAttachments.forEach { upsert ->
                dbRef.photoAttachmentQueries.upsert(
                    upsert.taskId,
                    null,
                    upsert.localUri,
                    upsert.description,
                    upsert.isUploaded,
                    upsert.isDeleted,
                    upsert.id
                )
            }

            // Stores the precomputed totals in order: section, then form, then inspection. Each
            // level gets its own weightSum, weightedScoreSum and weightedScore from the matching
            // part of the result.
            weightCalcResult?.also { weightResults ->
                updateSectionWeight(sectionId!!,
                    weightResults.sectionWeights.weightSum,
                    weightResults.sectionWeights.weightedScoreSum,
                    weightResults.sectionWeights.weightedScore)

                updateFormWeight(
                    formId!!,
                    weightResults.formWeights.weightSum,
                    weightResults.formWeights.weightedScoreSum,
                    weightResults.formWeights.weightedScore)

                updateInspectionWeight(
                    inspectionId!!,
                    weightResults.inspectionWeights.weightSum,
                    weightResults.inspectionWeights.weightedScoreSum,
                    weightResults.inspectionWeights.weightedScore)
            }
        }
    }

    /**
     * Runs the given block in a transaction on the database dispatcher. This lets callers group
     * the non-suspending writes of this class, such as updateTaskResult or updateWeight calls,
     * into one transaction.
     */
    suspend fun inTransaction(transaction: () -> Unit) {
        return dbRef.transactionWithContext(dbDispatcher) {
            transaction()
        }
    }

    /**
     * The generated updateWeight queries take the id last, after the three values. The same order
     * applies to the form and section variants below.
     */
    fun updateInspectionWeight(inspectionId: String, weightSum: Int, weightedScoreSum: Int, weightedScore: Double) {
        dbRef.inspectionsQueries.updateWeight(
            weightSum, weightedScoreSum, weightedScore, inspectionId
        )
    }

    fun updateFormWeight(formId: String, weightSum: Int, weightedScoreSum: Int, weightedScore: Double) {
        dbRef.formsQueries.updateWeight(
            weightSum, weightedScoreSum, weightedScore, formId
        )
    }

    fun updateSectionWeight(sectionId: String, weightSum: Int, weightedScoreSum: Int, weightedScore: Double) {
        dbRef.sectionsQueries.updateWeight(
            weightSum, weightedScoreSum, weightedScore, sectionId
        )
    }

    fun updateIsCompleted(taskId: String, isCompleted: Boolean) {
        dbRef.tasksQueries.updateIsCompleted(isCompleted, taskId)
    }

    /**
     * The completion flag is always written. The certificate columns are then written only for the
     * two subtypes checked below; any other CertificateTask2 updates completion only. This method
     * is not transactional by itself, so wrap it in inTransaction when it must commit with other
     * writes.
     */
    fun updateCertificateTask(task: CertificateTask2) {
        dbRef.tasksQueries.updateIsCompleted(task.definition.isCompleted, task.definition.id)

        // Expiry-date tasks store the issue and expiry dates and write null to the three next-due
        // dates.
        if(task is CertificateExpiryDateTask2) {
            dbRef.certificateTaskQueries.updateCertificateTask(
                task.originalOnBoard,
                task.electronicCopyOnBoard,
                task.isNotApplicable,
                task.dateOfIssue,
                task.dateOfExpiry,
                null,
                null,
                null,
                task.definition.id
            )
        } else if(task is CertificateNextDateTask2) {
            // Next-date tasks do the reverse: both expiry-style dates are written as null and the
            // next-due dates are stored.
            dbRef.certificateTaskQueries.updateCertificateTask(
                task.originalOnBoard,
                task.electronicCopyOnBoard,
                task.isNotApplicable,
                null,
                null,
                task.nextAnnualDueDate,
                task.nextIntermediateDueDate,
                task.nextRenewalDueDate,
                task.definition.id
            )
        }
    }

    /**
     * Emits null while no task has this id, and emits again on later values instead of failing.
     */
    fun findTask(taskId: String): Flow<TaskDbo?> =
        dbRef.tasksQueries.findById(taskId).asFlowMapToOneOrNull(dbDispatcher)

    fun findTaskByChecklistTaskId(checklistTaskId: String): Flow<TaskDbo?> =
        dbRef.tasksQueries.findByChecklistTaskId(checklistTaskId).asFlowMapToOneOrNull(dbDispatcher)

    /**
     * Looks up a task by its position (orderId) inside a section. It emits null when no task sits
     * at that order.
     */
    fun findBySectionAndOrder(sectionId: String, orderId: Int): Flow<TaskDbo?> =
        dbRef.tasksQueries.findBySectionAndOrderId(sectionId, orderId).asFlowMapToOneOrNull(dbDispatcher)

    /**
     * Returns per-task score and weight rows for the section, which callers can use to recompute
     * weights.
     */
    fun findScoreWeightsBySection(sectionId: String): Flow<List<ScoreAndWeightBySectionId>> =
        dbRef.tasksQueries.scoreAndWeightBySectionId(sectionId).asFlowMapToList(dbDispatcher)

    /**
     * Uses the same subsection rule as findTasksBySectionId: null counts defects over the whole
     * section, and a value counts only that subsection.
     */
    fun defectsCountBySection(sectionId: String, subsection: String?): Flow<Long> {
        return if(subsection == null) {
            dbRef.defectsQueries.defectsCountBySectionId(sectionId)
                .asFlowMapToOne(dbDispatcher)
        } else {
            dbRef.defectsQueries.defectsCountBySectionIdAndSubsection(sectionId, subsection)
                .asFlowMapToOne(dbDispatcher)
        }
    }
}
