/*
 * Builds a live GeneralSection for a form from the first of its sections plus the current state of
 * every task defined in that section. Each transformLatest cancels the inner collection and starts
 * over whenever the form's sections or the section's task definitions emit again.
 */
package com.bradador.safeview.interactor.task.general

import com.bradador.safeview.data.form.FormRepository2
import com.bradador.safeview.data.inspection.task.TaskRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class GetGeneralSectionInteractorImpl @Inject constructor(
    private val formRepository: FormRepository2,
    private val taskRepository: TaskRepository
) : GetGeneralSectionInteractor {
    override fun invoke(formId: String): Flow<GeneralSection> =
        formRepository.getSections(formId).transformLatest {
            // first() throws NoSuchElementException if the form has no sections.
            val section = it.first()

            emitAll(
                taskRepository.getSectionTasks(section.id).transformLatest { definitions ->
                    val tasks = definitions.map { taskRepository.getGeneralTask(it.id) }

                    // combine emits only after every task flow has emitted once, then re-emits the
                    // whole list whenever any single task changes.
                    emitAll(combine(tasks) { it.toList() })
                }.map { GeneralSection(section, it) }
            )
        }
}
