/*
 * Maps tasks, task results and their photos between TaskDao rows and the domain task types, and
 * keeps section, form and inspection scores in step when a checklist task's score changes. Read
 * methods return Flows built from the DAO flows, with combine re-emitting when the task row, its
 * results or its photos change. Port and vessel references inside results are resolved by one-shot
 * lookups through PortDao and VesselDao. Writes go through taskDao.inTransaction.
 * updateChecklistTask must read the stored score before writing the new one, because the new sums
 * are the old ones adjusted by the difference.
 */
package com.bradador.safeview.data.inspection.task

import com.bradador.safeview.data.database.TaskDbo
import com.bradador.safeview.data.database.TaskResultsDbo
import com.bradador.safeview.data.evidence.PhotoAttachmentDao
import com.bradador.safeview.data.evidence.toPhotoAttachment
import com.bradador.safeview.data.port.PortDao
import com.bradador.safeview.data.port.toDomainModel
import com.bradador.safeview.data.vessel.VesselDao
import com.bradador.safeview.data.vessel.toVessel
import com.soywiz.klogger.Logger
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class TaskRepositoryImpl @Inject constructor(
    private val logger: Logger,
    private val vesselDao: VesselDao,
    private val portDao: PortDao,
    private val taskDao: TaskDao,
    private val photoDao: PhotoAttachmentDao,
) : TaskRepository {

    override fun getFormTasks(formId: String): Flow<List<TaskDefinition>> =
        taskDao.findTasksByFormId(formId).map { tasks -> tasks.map(TaskDbo::toTaskDefinition) }

    override fun getSectionTasks(sectionId: String, subsection: String?): Flow<List<TaskDefinition>> =
        taskDao.findTasksBySectionId(sectionId, subsection).map { tasks -> tasks.map(TaskDbo::toTaskDefinition) }

    /**
     * Takes the first emission and forces it non-null, so an unknown checklist task id throws
     * NullPointerException.
     */
    override suspend fun getTaskByChecklistTask(checklistTaskId: String): TaskDefinition =
        taskDao.findTaskByChecklistTaskId(checklistTaskId).first()!!.toTaskDefinition()

    override suspend fun updateIsCompleted(taskId: String, isCompleted: Boolean) =
        taskDao.inTransaction { taskDao.updateIsCompleted(taskId, isCompleted) }

    override fun defectsCount(sectionId: String, subsection: String?): Flow<Int> =
        taskDao.defectsCountBySection(sectionId, subsection).map { it.toInt() }

    /**
     * The task with the next order id in the same section, or null after the last one.
     */
    override fun getNextTask(taskId: String): Flow<TaskDefinition?> =
        taskDao.findTask(taskId)
            .filterNotNull()
            .map { task -> taskDao.findBySectionAndOrder(task.section_id, task.order_id + 1).first()?.toTaskDefinition() }

    /**
     * Emits nothing until the task row exists, then again whenever the row or its results change.
     * Ports and vessels are looked up once per emission, so a change to a port or vessel row alone
     * does not re-emit.
     */
    override fun getGeneralTask(taskId: String): Flow<GeneralTask> =
        combine(taskDao.findTask(taskId).filterNotNull(), taskDao.findTaskResultsByTaskId(taskId)) { task, results ->
            task.toGeneralTask(results.map { it.resolve() })
        }

    override suspend fun updateCertificateTask(task: CertificateTask2) =
        taskDao.inTransaction { taskDao.updateCertificateTask(task) }

    override fun getCertificateTask(taskId: String): Flow<CertificateTask2> =
        taskDao.findCertificateTask(taskId).filterNotNull().map { it.toCertificateTask() }

    /**
     * Stores the task and, in the same transaction, the scores of its section, form and inspection
     * recomputed with the task's new score.
     */
    override suspend fun updateChecklistTask(task: ChecklistTask2) {
        logger.trace { "updateChecklistTask ${task.definition.id}" }
        // Sums for the section, form and inspection as stored before this update, together with
        // their ids.
        val stored = taskDao.findWeights(task.definition.id)
        val weight = task.description.weight
        // Read before the write below. It is null when no result row has scoreTaskResultId, or
        // when the stored answer is not applicable or empty.
        val oldScore = taskDao.findTaskResultsByTaskId(task.definition.id).first()
            .firstOrNull { it.id == task.fields.scoreTaskResultId }
            ?.let { score(it.result_type, it.not_applicable, it.score, it.either_yes_no) }
        // Audit fields score as yes/no (5 or 0), VIR fields as a rank.
        val newScore = when (val fields = task.fields) {
            is ChecklistTaskFields.AuditChecklistTaskFields ->
                score(TaskResultType.ScoreEither, fields.isNotApplicable, null, fields.score)
            is ChecklistTaskFields.VirChecklistTaskFields ->
                score(TaskResultType.ScoreRank, fields.isNotApplicable, fields.score, null)
        }
        // The stored rows still hold the old score of this task.
        val rows = taskDao.findScoreWeightsBySection(stored.sectionId).first()
        // Example: rows of weights 2 and 3 with scores 4 and 5 give weightSum 5 and
        // weightedScoreSum 23. If this task (weight 2) moves from 4 to 1, the sum becomes 23 - 8 +
        // 2 = 17 and weightedScore 3.4. weightSum is not adjusted for the change, so it stays what
        // the rows give even when this task becomes not applicable.
        val section = weights(
            rows.sumOf { it.weight },
            rows.sumOf { it.weight * (it.score ?: 0) } - weight * (oldScore ?: 0) + weight * (newScore ?: 0),
        )
        // The form and the inspection sums change by what the section's sums change by.
        val form = weights(
            stored.formWeightSum - stored.sectionWeightSum + section.weightSum,
            stored.formWeightedScoreSum - stored.sectionWeightedScoreSum + section.weightedScoreSum,
        )
        // Same adjustment one level up, using the form's stored and new sums.
        val inspection = weights(
            stored.inspectionWeightSum - stored.formWeightSum + form.weightSum,
            stored.inspectionWeightedScoreSum - stored.formWeightedScoreSum + form.weightedScoreSum,
        )
        taskDao.updateChecklistTask(
            task, stored.inspectionId, stored.formId, stored.sectionId, WeightCalcResult(section, form, inspection)
        )
    }

    /**
     * Emits only once the checklist row exists, then on any change to it, its results or its
     * photos. The score row is the first result of type ScoreEither or ScoreRank; a task without
     * one throws NoSuchElementException and fails the flow.
     */
    override fun getChecklistTask(taskId: String): Flow<ChecklistTask2> =
        combine(
            taskDao.findChecklistTask(taskId).filterNotNull(),
            taskDao.findTaskResultsByTaskId(taskId),
            photoDao.findPhotoAttachmentsByTaskId(taskId),
        ) { task, results, photos ->
            val score = results.first { it.result_type == TaskResultType.ScoreEither || it.result_type == TaskResultType.ScoreRank }
            // Resolves every result, the score row included, though only template matches are kept
            // below.
            val resolved = results.map { it.resolve() }
            // Templates without a matching result are left out of the map. Templates equal as data
            // classes collapse to one key, with the last one winning.
            val additionalFields = task.task_result_templates.orEmpty()
                .mapNotNull { template -> resolved.firstOrNull { it.isFor(template) }?.let { template to it } }
                .toMap()
            // The score row goes in unresolved.
            task.toChecklistTask(score, additionalFields, photos.map { it.toPhotoAttachment() })
        }

    /**
     * All results go into one transaction; an empty vararg runs an empty block.
     */
    override suspend fun insertTaskResult(vararg taskResults: TaskResult) =
        taskDao.inTransaction { taskResults.forEach { taskDao.insertOrUpdateTaskResult(it.toDbo()) } }

    override suspend fun updateTaskResult(vararg taskResults: TaskResult) =
        taskDao.inTransaction { taskResults.forEach { taskDao.updateTaskResult(it.toDbo()) } }

    override suspend fun deleteTaskResult(vararg taskResultIds: String) =
        taskDao.inTransaction { taskResultIds.forEach { taskDao.deleteTaskResult(it) } }

    /**
     * Looks up the port by key and the vessel by id once each through first(); a reference with no
     * matching row resolves to null.
     */
    private suspend fun TaskResultsDbo.resolve(): TaskResult = toTaskResult(
        port = port?.let { portDao.findPortByKey(it).first()?.toDomainModel() },
        vessel = vessel?.let { vesselDao.findVesselById(it).first()?.toVessel() },
    )

    /**
     * Matches on type and name only. subGroup and isRepeatable are ignored, so two templates that
     * differ only there match the same results.
     */
    private fun TaskResult.isFor(template: TaskResultTemplate) =
        resultType == template.resultType && name == template.name

    /**
     * General tasks keep their result templates on the task row: Simple maps each template to its
     * result (null while unanswered), List holds the results of its first (repeatable) template, Record groups results by
     * record id.
     */
    private fun TaskDbo.toGeneralTask(results: List<TaskResult>): GeneralTask {
        val definition = toTaskDefinition()
        val templates = task_result_templates.orEmpty()
        // A row whose general_task_type is null is not a general task and fails below.
        return when (general_task_type) {
            GeneralTaskType.Instruction -> GeneralTask.InstructionTask(definition)
            // associateWith keeps the template order; each template takes its first matching
            // result.
            GeneralTaskType.Simple -> GeneralTask.SimpleTask(
                definition,
                templates.associateWith { template -> results.firstOrNull { it.isFor(template) } },
            )
            GeneralTaskType.List -> {
                // A list task with no templates throws NoSuchElementException here.
                val template = templates.first()
                GeneralTask.ListTask(
                    definition, template, min_cardinality, max_cardinality,
                    results.filter { it.isFor(template) }.toMutableList(),
                )
            }
            // Results without a recordId are dropped. Records are ordered by recordId as strings,
            // so "10" sorts before "9". Example: results with recordIds b, a, b give records a
            // then b, each mapping every template to its first match in that record, or to null.
            GeneralTaskType.Record -> GeneralTask.RecordTask(
                definition, min_cardinality, max_cardinality, templates,
                results.filter { it.recordId != null }
                    .groupBy { it.recordId!! }
                    .toSortedMap()
                    .map { (recordId, recordResults) ->
                        GeneralTask.Record(
                            id, recordId,
                            templates.associateWith { template -> recordResults.firstOrNull { it.isFor(template) } },
                        )
                    }
                    .toMutableList(),
            )
            // Throws IllegalStateException.
            null -> error("Task $id is not a general task")
        }
    }

    private companion object {
        /**
         * A task's score on the 0..5 scale, as the section score query reads it: none when not
         * applicable or unanswered, the rank for rank scores, 5 for yes and 0 for no.
         */
        fun score(type: TaskResultType, notApplicable: Boolean?, rank: Int?, yesNo: Boolean?): Int? = when {
            // Not applicable wins over any stored rank or answer.
            notApplicable == true -> null
            // The rank is passed through without a range check.
            type == TaskResultType.ScoreRank -> rank
            else -> yesNo?.let { if (it) 5 else 0 }
        }

        /**
         * Example: a sum of 17 over weightSum 5 gives 17 / 25 * 5 = 3.4, which equals 17 / 5. A
         * zero weightSum gives 0.0 instead of the NaN a division by 0.0 would produce.
         */
        fun weights(weightSum: Int, weightedScoreSum: Int) = Weights(
            weightedScore = if (weightSum != 0) weightedScoreSum / (weightSum * 5.0) * 5 else 0.0,
            weightedScoreSum = weightedScoreSum,
            weightSum = weightSum,
        )
    }
}
