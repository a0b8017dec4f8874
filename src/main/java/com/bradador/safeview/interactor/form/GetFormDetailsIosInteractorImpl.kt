/*
 * Turns a form id into a live stream of the form with task progress per section and subsection.
 * Each new pairing of form and sections restarts the inner work. That work opens one task stream
 * per section and merges their latest values into one result. Section counts add up to the form
 * counts.
 */
package com.bradador.safeview.interactor.form

import com.bradador.safeview.data.form.FormRepository2
import com.bradador.safeview.data.inspection.task.TaskRepository
import com.bradador.safeview.model.audit.Form
import com.bradador.safeview.model.audit.Section2
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class GetFormDetailsIosInteractorImpl @Inject constructor(
  private val formRepository: FormRepository2,
  private val taskRepository: TaskRepository
) : GetFormDetailsIosInteractor {

  override fun invoke(formId: String): Flow<FormDetailsIos> {
    return getFormDetails(formId)
      .flatMapLatest { (form, sections) ->
        if (sections.isEmpty()) return@flatMapLatest flowOf(FormDetailsIos(form, emptyList(), 0, 0))
        combine(
          sections
            .map { section ->
              taskRepository.getSectionTasks(section.id).map { tasks ->
                val subsections = tasks.groupBy { it.subSection }
                  .map {
                    // Example: a subsection with tasks of orderId 3 and 1, one completed, lists
                    // them as 1, 3 with 1 of 2 done. Subsections are then ordered by their highest
                    // task orderId.
                    SubsectionDetailsIos(
                      it.key,
                      it.value.sortedBy { task -> task.orderId },
                      it.value.count { task -> task.isCompleted },
                      it.value.size
                    )
                  }
                  .sortedBy { it.tasks.map { task -> task.orderId }.maxOrNull() ?: 0 }

                SectionDetailsIos(
                  section = section,
                  subsections = subsections,
                  completedTasks = tasks.count { it.isCompleted },
                  allTasks = tasks.size
                )
              }
            }
        ) { ioss ->
          FormDetailsIos(
            form = form,
            sections = ioss.toList(),
            completedTasks = ioss.sumOf { it.completedTasks },
            allTasks = ioss.sumOf { it.allTasks }
          )
        }
      }
  }

  private fun getFormDetails(formId: String): Flow<Pair<Form, List<Section2>>> {
    // Null forms are dropped, so nothing is emitted until the form exists.
    return formRepository.getForm(formId).filterNotNull()
      .combine(formRepository.getSections(formId)) { form, sections -> form to sections }
  }
}
