/*
 * Contract for streaming an inspection with its vessel and general information.
 */
package com.bradador.safeview.interactor.inspection

import kotlinx.coroutines.flow.Flow

interface GetInspectionGeneralTaskInteractor {
    operator fun invoke(inspectionId: String): Flow<FullInspection>
}
