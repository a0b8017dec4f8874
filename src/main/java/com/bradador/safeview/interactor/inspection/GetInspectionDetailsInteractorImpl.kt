/*
 * Builds a live view of one inspection with the task progress of each of its forms. The inspection
 * flow is combined with a progress flow, which opens one task-count flow per form for each form
 * list. Any new inspection, form list or form count yields a new InspectionWithProgress.
 */
package com.bradador.safeview.interactor.inspection

import com.bradador.safeview.data.form.FormRepository2
import com.bradador.safeview.data.inspection.InspectionRepository2
import com.bradador.safeview.model.audit.OperationProgress
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class GetInspectionDetailsInteractorImpl @Inject constructor(
    private val inspectionRepository: InspectionRepository2,
    private val formRepository: FormRepository2,
) : GetInspectionDetailsInteractor {

    /**
     * Emits only after both the inspection and the form progress have emitted at least once.
     */
    override fun invoke(inspectionId: String): Flow<InspectionWithProgress> =
        inspectionRepository.getInspection(inspectionId)
            .combine(formsProgress(inspectionId)) { inspection, forms ->
                InspectionWithProgress(inspection, forms)
            }

    /**
     * flatMapLatest drops the per-form flows of an old form list as soon as a new list arrives.
     */
    private fun formsProgress(inspectionId: String): Flow<List<InspectionWithProgress.FormProgress>> =
        formRepository.getForms(inspectionId).flatMapLatest { forms ->
            // combine of no flows never emits, and an inspection not yet downloaded has no forms.
            if (forms.isEmpty()) return@flatMapLatest flowOf(emptyList())
            // The result keeps the order in which getForms returns the forms. A form whose counts
            // are 3 and 5 gets progress 3 of 5.
            combine(
                forms.map { form ->
                    formRepository.calculateFormTasks(form.id).map { (completed, all) ->
                        InspectionWithProgress.FormProgress(form, OperationProgress(completed, all))
                    }
                }
            ) { it.toList() }
        }
}
