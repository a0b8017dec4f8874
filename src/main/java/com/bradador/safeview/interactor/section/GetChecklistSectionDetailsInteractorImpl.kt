/*
 * Streams checklist sections in two shapes: the whole section split into subsections with defect
 * counts, or the checklist tasks of one named subsection. Both start from the section flow, with
 * nulls skipped, combined with its tasks. flatMapLatest replaces the inner flows whenever either
 * of these emits.
 */
package com.bradador.safeview.interactor.section

import com.bradador.safeview.data.form.FormRepository2
import com.bradador.safeview.data.inspection.task.TaskRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class GetChecklistSectionDetailsInteractorImpl @Inject constructor(
    private val formRepository: FormRepository2,
    private val taskRepository: TaskRepository,
) : GetChecklistSectionDetailsInteractor {

    /**
     * groupBy keeps keys in order of first appearance, so sorting first orders subsections by
     * their lowest orderId. Example: orderId 1 in A, 2 in B and 3 in A give A with 1 and 3, then B
     * with 2.
     */
    override fun invoke(sectionId: String): Flow<ChecklistSection> =
        formRepository.getSection(sectionId).filterNotNull()
            .combine(taskRepository.getSectionTasks(sectionId)) { section, tasks -> section to tasks }
            .flatMapLatest { (section, tasks) ->
                val subsections = tasks.sortedBy { it.orderId }.groupBy { it.subSection }
                // No tasks means no groups. This case is answered directly because combine over no
                // flows never emits.
                if (subsections.isEmpty()) return@flatMapLatest flowOf(ChecklistSection(section, emptyList()))
                combine(
                    subsections.map { (name, subsectionTasks) ->
                        taskRepository.defectsCount(sectionId, name).map { defectsCount ->
                            ChecklistSection.Subsection(name, subsectionTasks, defectsCount)
                        }
                    }
                ) { ChecklistSection(section, it.toList()) }
            }

    override fun invoke(sectionId: String, subsection: String): Flow<ChecklistSubsection> =
        formRepository.getSection(sectionId).filterNotNull()
            .combine(taskRepository.getSectionTasks(sectionId, subsection)) { section, tasks -> section to tasks }
            .flatMapLatest { (section, tasks) ->
                if (tasks.isEmpty()) return@flatMapLatest flowOf(ChecklistSubsection(section, emptyList()))
                // Same pattern as the whole-section view, but each task is read as a checklist
                // task and kept in orderId order.
                combine(tasks.sortedBy { it.orderId }.map { taskRepository.getChecklistTask(it.id) }) {
                    ChecklistSubsection(section, it.toList())
                }
            }
}
