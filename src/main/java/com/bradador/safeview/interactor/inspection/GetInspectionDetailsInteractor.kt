/*
 * Streams an inspection by its id, with each form's task progress.
 */
package com.bradador.safeview.interactor.inspection

import kotlinx.coroutines.flow.Flow

interface GetInspectionDetailsInteractor {
    operator fun invoke(inspectionId: String): Flow<InspectionWithProgress>
}
