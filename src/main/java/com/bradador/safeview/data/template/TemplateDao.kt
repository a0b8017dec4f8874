package com.bradador.safeview.data.template

import com.bradador.safeview.data.database.FormTemplateDbo
import com.bradador.safeview.data.database.InspectionTemplateDbo
import com.bradador.safeview.data.database.SafeViewDatabase
import com.bradador.safeview.data.database.SectionTemplateDbo
import com.bradador.safeview.data.database.TaskTemplateDbo
import com.bradador.safeview.data.database.asFlowMapToList
import com.bradador.safeview.data.database.asFlowMapToOneOrNull
import com.bradador.safeview.data.database.transactionWithContext
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToOne
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * Inspection templates with their form, section and task templates.
 */
class TemplateDao @Inject constructor(
    private val db: SafeViewDatabase,
    @Named("db_dispatcher") private val ioDispatcher: CoroutineDispatcher
) {

    fun findInspectionTemplateById(id: String): Flow<InspectionTemplateDbo?> =
        db.inspectionsTemplateQueries.findById(id).asFlowMapToOneOrNull(ioDispatcher)

    fun findAllTemplates(): Flow<List<InspectionTemplateDbo>> =
        db.inspectionsTemplateQueries.findAll().asFlowMapToList(ioDispatcher)

    /**
     * The number of form templates stored for the template: 0 while its sections were never
     * downloaded.
     */
    suspend fun countByInspectionTemplateId(inspectionTemplateId: String): Int =
        db.formTemplateQueries.countByInspectionTemplateId(inspectionTemplateId).asFlow().mapToOne(ioDispatcher).first().toInt()

    /**
     * Section templates go first (their task templates cascade with them), then the form templates,
     * then the templates, since those references have no ON DELETE clause.
     */
    suspend fun deleteInspectionTemplates(inspectionTemplateIds: List<String>) = db.transactionWithContext(ioDispatcher) {
        inspectionTemplateIds.forEach { id ->
            db.sectionTemplateQueries.deleteByInspectionTemplateId(id)
            db.formTemplateQueries.deleteByInspectionTemplateId(id)
            db.inspectionsTemplateQueries.deleteById(id)
        }
    }

    /**
     * Writes a template and its parts in one transaction, parents first. Rows already stored are
     * updated in place, so the parts of a re-synced template are kept.
     */
    suspend fun upsertInspectionTemplate(
        template: InspectionTemplateDbo,
        formTemplates: List<FormTemplateDbo>,
        sectionTemplates: List<SectionTemplateDbo>,
        taskTemplates: List<TaskTemplateDbo>,
    ) = db.transactionWithContext(ioDispatcher) {
        db.inspectionsTemplateQueries.upsert(template)
        formTemplates.forEach { db.formTemplateQueries.upsert(it) }
        sectionTemplates.forEach { db.sectionTemplateQueries.upsert(it) }
        taskTemplates.forEach {
            db.taskTemplateQueries.upsert(
                it.section_template_id, it.order_id, it.task_type, it.sub_section, it.weight, it.max_due_date, it.fields, it.id
            )
        }
    }
}
