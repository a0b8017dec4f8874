/*
 * Passes the repository's flow of one inspection, with its vessel and general information, through
 * without mapping or filtering.
 */
package com.bradador.safeview.interactor.inspection

import com.bradador.safeview.data.inspection.InspectionRepository2
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetInspectionGeneralTaskInteractorImpl @Inject constructor(
    private val inspectionRepository2: InspectionRepository2,
) : GetInspectionGeneralTaskInteractor {

    override fun invoke(inspectionId: String): Flow<FullInspection> =
        inspectionRepository2.getInspection(inspectionId)
}
