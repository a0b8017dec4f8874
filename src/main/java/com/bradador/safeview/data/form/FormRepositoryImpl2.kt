/*
 * Serves form and section queries by mapping the inspection DAO's Flows of database rows into
 * model objects, so each emission reflects the DAO's latest rows. Task progress joins two separate
 * count Flows into one.
 */
package com.bradador.safeview.data.form

import com.bradador.safeview.data.database.FormDbo
import com.bradador.safeview.data.database.SectionDbo
import com.bradador.safeview.data.inspection.InspectionDao
import com.bradador.safeview.model.audit.Form
import com.bradador.safeview.model.audit.Section2
import com.soywiz.klogger.Logger
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class FormRepositoryImpl2 @Inject constructor(
    private val logger: Logger,
    private val inspectionDao: InspectionDao
) : FormRepository2 {

    override fun getForm(formId: String): Flow<Form?> {
        // A missing form arrives as null and stays null through the safe call, so no error is
        // raised.
        return inspectionDao.findForm(formId).map { form -> form?.toForm() }
    }

    override fun getForms(inspectionId: String): Flow<List<Form>> {
        return inspectionDao.findFormByInspection(inspectionId)
            .map { forms -> forms.map(FormDbo::toForm) }
    }

    override fun getSection(sectionId: String): Flow<Section2?> {
        return inspectionDao.findSectionById(sectionId).map { section -> section?.toSection() }
    }

    override fun getSections(formId: String): Flow<List<Section2>> {
        return inspectionDao.findSections(formId).map { sections -> sections.map(SectionDbo::toSection) }
    }

    // Emits (completed tasks, all tasks) for the form
    override fun calculateFormTasks(formId: String): Flow<Pair<Int, Int>> {
        val completed = inspectionDao.completedFormTasksCount(formId)
        val all = inspectionDao.formTasksCount(formId)
        // combine emits nothing until both counts have emitted once, then re-emits whenever either
        // changes; for example, completed 3 and total 10 give (3, 10).
        return combine(completed, all) { comp, al -> Pair(comp, al) }
    }


}
