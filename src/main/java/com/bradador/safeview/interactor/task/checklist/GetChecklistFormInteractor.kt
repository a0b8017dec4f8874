/*
 * Contract for streaming the checklist form identified by its id.
 */
package com.bradador.safeview.interactor.task.checklist

import kotlinx.coroutines.flow.Flow

interface GetChecklistFormInteractor {
    operator fun invoke(formId: String): Flow<ChecklistForm>
}
