/*
 * Runs each check in a fixed list of five validations against a task and returns the ones it
 * fails, in list order.
 */
package com.bradador.safeview.interactor.task.general

import com.bradador.safeview.data.inspection.task.GeneralTask
import javax.inject.Inject

class GeneralTaskValidator @Inject constructor() {

    private val validations = listOf(
        GeneralTaskValidation.NotAllFieldsFilled,
        GeneralTaskValidation.MoreRecordsRequired,
        GeneralTaskValidation.MaxRecordsExceeded,
        GeneralTaskValidation.MoreTaskResultsRequired,
        GeneralTaskValidation.MaxTaskResultsExceeded,
    )

    operator fun invoke(task: GeneralTask): List<GeneralTaskValidation> {
        // Keeps only the checks whose invoke returned false, so an empty list means the task
        // passed all five.
        return validations.filter { !it.invoke(task) }
    }
}
