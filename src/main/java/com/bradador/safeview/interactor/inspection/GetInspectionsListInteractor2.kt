/*
 * Contract for streaming all inspections, each with its forms' download status.
 */
package com.bradador.safeview.interactor.inspection

import kotlinx.coroutines.flow.Flow

interface GetInspectionsListInteractor2 {
    operator fun invoke(): Flow<List<InspectionWithFormsStatus>>
}
