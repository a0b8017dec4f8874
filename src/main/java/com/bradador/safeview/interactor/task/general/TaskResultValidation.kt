/*
 * Defines checks a task result must pass against its template, each with a text description and
 * invoked as a predicate that returns true on success. ValueIsMissing fails a null result and
 * otherwise requires the field that matches the template's result type to be set.
 */
package com.bradador.safeview.interactor.task.general

import com.bradador.safeview.data.inspection.task.TaskResult
import com.bradador.safeview.data.inspection.task.TaskResultTemplate
import com.bradador.safeview.data.inspection.task.TaskResultType

sealed class TaskResultValidation {
    object ValueIsMissing : TaskResultValidation() {
        override val description = "Value is missing"

        override fun invoke(
            template: TaskResultTemplate, result: TaskResult?
        ): Boolean {
            // A null result fails for every type, even those that pass unconditionally below.
            if (result == null) {
                return false
            }

            // The when covers every type without an else, so adding a TaskResultType won't compile
            // until it gets a branch here.
            return when (template.resultType) {
                TaskResultType.Record -> true
                // An empty string fails just like null.
                TaskResultType.Text -> !result.text.isNullOrEmpty()
                TaskResultType.DateTime -> result.dateTime != null
                TaskResultType.Date -> result.date != null
                TaskResultType.Integer -> result.integer != null
                TaskResultType.Decimal -> result.decimal != null
                TaskResultType.VesselCrew -> result.crew != null
                // Auditor results are read from the crew field, the same as VesselCrew.
                TaskResultType.Auditor -> result.crew != null
                TaskResultType.Port -> result.port != null
                TaskResultType.Boolean -> result.boolean != null
                TaskResultType.Vessel -> result.vessel != null
                // These types, like Record, pass whenever any result exists.
                TaskResultType.ScoreEither -> true
                TaskResultType.ScoreRank -> true
                TaskResultType.Instruction -> true
            }
        }
    }

    abstract val description: String

    // Returns true when the result passes this validation.
    abstract operator fun invoke(
        template: TaskResultTemplate, result: TaskResult?
    ): Boolean
}
