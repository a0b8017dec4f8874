/*
 * Streams the details of one form, found by its id, as a flow.
 */
package com.bradador.safeview.interactor.form

import kotlinx.coroutines.flow.Flow

interface GetFormDetailsIosInteractor {
    operator fun invoke(formId: String): Flow<FormDetailsIos>
}
