/*
 * Turns the repository's stream of inspections into list items that also tell whether each
 * inspection's forms are stored.
 */
package com.bradador.safeview.interactor.inspection

import com.bradador.safeview.data.inspection.InspectionRepository2
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetInspectionsListInteractorImpl @Inject constructor(
    private val inspectionRepository: InspectionRepository2,
) : GetInspectionsListInteractor2 {

    override fun invoke(): Flow<List<InspectionWithFormsStatus>> =
        inspectionRepository.getInspections().map { inspections ->
            inspections.map {
                // The forms check runs only when the inspection list emits. Forms stored later
                // appear on the list's next emission.
                InspectionWithFormsStatus(it, inspectionRepository.areFormsExist(it.inspection.id))
            }
        }
}
