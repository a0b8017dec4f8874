/*
 * Streams a checklist form with a summary of each of its sections. It re-emits whenever the form,
 * its section list, or any section's tasks or defect count change. Nothing is emitted until the
 * form is non-null. Each new form and sections pair cancels the previous per-section streams and
 * subscribes afresh.
 */
package com.bradador.safeview.interactor.task.checklist

import com.bradador.safeview.data.form.FormRepository2
import com.bradador.safeview.data.inspection.task.TaskRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class GetChecklistFormInteractorImpl @Inject constructor(
    private val formRepository: FormRepository2,
    private val taskRepository: TaskRepository,
) : GetChecklistFormInteractor {

    override fun invoke(formId: String): Flow<ChecklistForm> =
        formRepository.getForm(formId).filterNotNull()
            .combine(formRepository.getSections(formId)) { form, sections -> form to sections }
            .flatMapLatest { (form, sections) ->
                if (sections.isEmpty()) return@flatMapLatest flowOf(ChecklistForm(form, emptyList()))
                // Builds one stream per section, pairing its tasks with its defect count, and the
                // summaries keep the sections' order. A form with no sections is answered above
                // with an empty list instead.
                combine(
                    sections.map { section ->
                        taskRepository.getSectionTasks(section.id)
                            .combine(taskRepository.defectsCount(section.id)) { tasks, defectsCount ->
                                ChecklistSectionSummary(section, tasks, defectsCount)
                            }
                    }
                ) { ChecklistForm(form, it.toList()) }
            }
}
