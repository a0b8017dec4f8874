/*
 * Contract for observing one general task by id; emitted values may be null.
 */
package com.bradador.safeview.interactor.task.general

import com.bradador.safeview.data.inspection.task.GeneralTask
import kotlinx.coroutines.flow.Flow

interface GetGeneralTaskInteractor {
    operator fun invoke(taskId: String): Flow<GeneralTask?>
}
