/*
 * Contract for observing a form's details by form id, as a flow.
 */
package com.bradador.safeview.interactor.form

import kotlinx.coroutines.flow.Flow

interface GetFormDetailsInteractor {
    operator fun invoke(formId: String): Flow<FormDetails>
}
