/*
 * Defines a closed set of checks on a GeneralTask, each with a user-facing description and an
 * invoke that returns true when the task passes. Each check branches on all four GeneralTask kinds
 * and returns true for kinds it does not concern, so only a false result signals a problem. One
 * check delegates per-field checks to TaskResultValidator, and the rest compare record or result
 * counts against optional bounds.
 */
package com.bradador.safeview.interactor.task.general

import com.bradador.safeview.data.inspection.task.GeneralTask

sealed class GeneralTaskValidation {

    abstract val description: String

    abstract operator fun invoke(task: GeneralTask): Boolean

    object NotAllFieldsFilled : GeneralTaskValidation() {

        /**
         * A single instance serves every call to this object. Its output for a key and value pair
         * is treated as a collection of problems, where empty means the field is valid.
         */
        private val taskResultValidator = TaskResultValidator()

        override val description: String
            get() = "Not all fields are filled"

        override fun invoke(task: GeneralTask): Boolean {
             return when (task) {
                is GeneralTask.InstructionTask -> true
                is GeneralTask.RecordTask -> {
                    // Passes when there are records and every one has no invalid results
                    task.records.isNotEmpty() && task.records.all {
                        // A record with an empty template map passes, since none over an empty map
                        // is true anyway.
                        it.templatesWithResults.isEmpty() || it.templatesWithResults.none {
                            taskResultValidator.invoke(it.key, it.value).isNotEmpty()
                        }
                    }
                }

                is GeneralTask.SimpleTask -> {
                    // Because all over an empty map is true, a SimpleTask with no templates passes
                    // this check.
                    task.templatesWithResults.all {
                        taskResultValidator.invoke(it.key, it.value).isEmpty()
                    }
                }

                is GeneralTask.ListTask -> true
            }
        }
    }

    object MoreRecordsRequired : GeneralTaskValidation() {

        override val description: String
            get() = "More records required"

        override fun invoke(task: GeneralTask): Boolean {
            return when (task) {
                is GeneralTask.InstructionTask -> true
                is GeneralTask.RecordTask -> {
                    when {
                        // Zero records fail even when minRecords is null or 0; for example,
                        // minRecords 0 with an empty list returns false.
                        task.records.isEmpty() -> false
                        // A null minRecords adds no lower bound beyond the one-record requirement
                        // above.
                        task.minRecords == null -> true
                        else -> task.records.size >= task.minRecords
                    }
                }

                is GeneralTask.SimpleTask -> true
                is GeneralTask.ListTask -> true
            }
        }
    }

    object MaxRecordsExceeded : GeneralTaskValidation() {

        override val description: String
            get() = "Max records exceeded"

        override fun invoke(task: GeneralTask): Boolean {
            return when (task) {
                is GeneralTask.InstructionTask -> true
                is GeneralTask.RecordTask -> {
                    when {
                        // A null maxRecords means no upper bound. Otherwise, with maxRecords 3,
                        // four records fail and three pass; an empty list always passes.
                        task.maxRecords == null -> true
                        else -> task.records.size <= task.maxRecords
                    }
                }

                is GeneralTask.SimpleTask -> true
                is GeneralTask.ListTask -> true
            }
        }
    }

    object MoreTaskResultsRequired : GeneralTaskValidation() {

        override val description: String
            get() = "Add more items"

        override fun invoke(task: GeneralTask): Boolean {
            return when (task) {
                is GeneralTask.InstructionTask -> true
                is GeneralTask.RecordTask -> true
                is GeneralTask.SimpleTask -> true
                is GeneralTask.ListTask -> when {
                    // An empty result list fails regardless of minSize, matching the rule for
                    // records.
                    task.taskResults.isEmpty() -> false
                    task.minSize == null -> true
                    else -> task.taskResults.size >= task.minSize
                }
            }
        }
    }

    object MaxTaskResultsExceeded : GeneralTaskValidation() {

        override val description: String
            get() = "Max items count exceeded"

        override fun invoke(task: GeneralTask): Boolean {
            return when (task) {
                is GeneralTask.InstructionTask -> true
                is GeneralTask.RecordTask -> true
                is GeneralTask.SimpleTask -> true
                is GeneralTask.ListTask -> when {
                    // A null maxSize means no upper bound. With maxSize 5, six results fail and
                    // five pass.
                    task.maxSize == null -> true
                    else -> task.taskResults.size <= task.maxSize
                }
            }
        }
    }
}
