/*
 * Marks an inspection as deleted by id through the repository, adding no checks or logic of its
 * own.
 */
package com.bradador.safeview.core.domain.interactor.inspection

import com.bradador.safeview.core.data.InspectionRepository
import javax.inject.Inject

@Deprecated("")
class DeleteInspectionInteractor @Inject constructor(
    private val inspectionRepository: InspectionRepository,
) {
    suspend operator fun invoke(inspectionId: String) {
        inspectionRepository.markAsDeleted(inspectionId)
    }
}
