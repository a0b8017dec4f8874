/*
 * Builds a form's details from the form, its sections and each section's tasks. The form flow
 * drops nulls, so nothing emits until the form exists. Each change to the form or its section list
 * restarts the per-section task flows through flatMapLatest.
 */
package com.bradador.safeview.interactor.form

import com.bradador.safeview.data.form.FormRepository2
import com.bradador.safeview.data.inspection.task.TaskRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class GetFormDetailsInteractorImpl @Inject constructor(
    private val formRepository: FormRepository2,
    private val taskRepository: TaskRepository,
) : GetFormDetailsInteractor {

    override fun invoke(formId: String): Flow<FormDetails> =
        formRepository.getForm(formId).filterNotNull()
            .combine(formRepository.getSections(formId)) { form, sections -> form to sections }
            .flatMapLatest { (form, sections) ->
                if (sections.isEmpty()) return@flatMapLatest flowOf(FormDetails(form, emptyList()))
                // Each section contributes a SectionSummary. The combined list keeps section order
                // and emits only once every section's tasks have arrived.
                combine(
                    sections.map { section ->
                        taskRepository.getSectionTasks(section.id).map { SectionSummary(section, it) }
                    }
                ) { FormDetails(form, it.toList()) }
            }
}
