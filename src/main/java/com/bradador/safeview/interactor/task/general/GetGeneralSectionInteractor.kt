/*
 * Declares an invokable contract that maps a form id to a Flow of GeneralSection values.
 */
package com.bradador.safeview.interactor.task.general

import kotlinx.coroutines.flow.Flow

interface GetGeneralSectionInteractor {
    operator fun invoke(formId: String): Flow<GeneralSection>
}
