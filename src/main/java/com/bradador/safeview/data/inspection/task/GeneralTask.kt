package com.bradador.safeview.data.inspection.task

/**
 * The general class for all tasks.
 */
sealed class GeneralTask {
    /** The corresponding task definition of the task. */
    abstract val definition: TaskDefinition

    /**
     * The [GeneralTask] class for Instruction task that only have a definition, and
     * provide instruction to inspectors.
     */
    data class InstructionTask(
        override val definition: TaskDefinition,
    ) : GeneralTask()

    /**
     * The [GeneralTask] class for simple task that only have a map from task result templates
     * to task results.
     */
    data class SimpleTask(
        override val definition: TaskDefinition,
        val templatesWithResults: Map<TaskResultTemplate, TaskResult?>,
    ) : GeneralTask()

    /**
     * The [GeneralTask] class for list task, which is a special kind of compound tasks; with
     * a list of task results.
     *
     * A list task can be viewed as the union of a task definition and list of task results, all
     * of the same template.
     */
    data class ListTask(
        override val definition: TaskDefinition,
        val template: TaskResultTemplate,
        val minSize: Int?,
        val maxSize: Int?,
        val taskResults: MutableList<TaskResult>,
    ) : GeneralTask()

    /**
     * The [GeneralTask] class for record task, which holds a list of result templates and
     * a list of [Record]s, each mapping those templates to task results.
     */
    data class RecordTask(
        override val definition: TaskDefinition,
        val minRecords: Int?,
        val maxRecords: Int?,
        val templates: List<TaskResultTemplate>,
        val records: MutableList<Record>,
    ) : GeneralTask() {
        /** Whether users can currently add new records to this task. */
        val canAddRecords: Boolean get() = maxRecords?.let { records.size < it } ?: true
    }

    /**
     * A record in a [RecordTask]; which does not have a separate task definition.
     *
     * @property taskId the id of the original task definition
     * @property recordId the id of the record
     * @property templatesWithResults the map from result templates in the task to task results
     */
    data class Record(
        val taskId: String,
        val recordId: Int,
        val templatesWithResults: Map<TaskResultTemplate, TaskResult?>,
    )
}
