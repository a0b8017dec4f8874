/*
 * Runs a fixed list of checks and returns the ones the result fails, so an empty list means valid.
 */
package com.bradador.safeview.interactor.task.general

import com.bradador.safeview.data.inspection.task.TaskResult
import com.bradador.safeview.data.inspection.task.TaskResultTemplate

class TaskResultValidator {
    private val validations = listOf(
        TaskResultValidation.ValueIsMissing
    )

    operator fun invoke(
        template: TaskResultTemplate, result: TaskResult?
    ): List<TaskResultValidation> = validations.filterNot { it(template, result) }
}
