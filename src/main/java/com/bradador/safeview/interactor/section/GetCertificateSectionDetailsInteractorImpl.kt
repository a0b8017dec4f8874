/*
 * Streams a certificate section with its certificate tasks. The section flow, with nulls skipped,
 * is combined with the section's task list, and each list is turned into one live flow per task.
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

class GetCertificateSectionDetailsInteractorImpl @Inject constructor(
    private val formRepository: FormRepository2,
    private val taskRepository: TaskRepository,
) : GetCertificateSectionDetailsInteractor {

    override fun invoke(sectionId: String): Flow<CertificateSection> =
        formRepository.getSection(sectionId).filterNotNull()
            .combine(taskRepository.getSectionTasks(sectionId)) { section, tasks -> section to tasks }
            .flatMapLatest { (section, tasks) ->
                if (tasks.isEmpty()) return@flatMapLatest flowOf(CertificateSection(section, emptyList()))
                // Tasks are sorted by orderId before their flows are opened, so the result keeps
                // that order, and combine waits until every task flow has emitted once. An empty
                // list is answered directly, since combine over no flows would not emit.
                combine(tasks.sortedBy { it.orderId }.map { taskRepository.getCertificateTask(it.id) }) {
                    CertificateSection(section, it.toList())
                }
            }
}
