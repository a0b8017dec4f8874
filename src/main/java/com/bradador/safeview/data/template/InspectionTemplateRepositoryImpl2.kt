/*
 * Keeps inspection templates in the local database in step with the GraphQL server, and serves
 * them from that database as flows. Reads go through TemplateDao and map rows to
 * InspectionTemplate2. isSupported decodes the stored form and section type strings to find types
 * this build cannot parse. syncTemplates asks LastSyncManager whether to fetch, downloads the
 * list, deletes flagged templates, stores the sections of new templates (or all templates when
 * forced) and emits progress, recording the sync time only after the loop.
 */
package com.bradador.safeview.data.template

import com.bradador.safeview.data.inspection.InspectionDao
import com.bradador.safeview.data.network.SafeViewGraphQlClient
import com.bradador.safeview.data.syncmanager.LastSyncDataType
import com.bradador.safeview.data.syncmanager.LastSyncManager
import com.bradador.safeview.data.syncmanager.shouldUpdate
import com.bradador.safeview.model.audit.FormTypeSerializer
import com.bradador.safeview.model.audit.InspectionTemplate2
import com.bradador.safeview.model.audit.OperationProgress
import com.bradador.safeview.model.audit.SectionTypeSerializer
import com.bradador.safeview.util.jsonSerialization
import com.soywiz.klogger.Logger
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

internal class InspectionTemplateRepositoryImpl2 @Inject constructor(
    private val logger: Logger,
    private val templateDao: TemplateDao,
    private val inspectionDao: InspectionDao,
    private val lastSyncManager: LastSyncManager,
    private val gqlClient: SafeViewGraphQlClient,
): InspectionTemplateRepository2 {

    /**
     * A null row (no template with that id) is filtered out, so the flow stays silent until the
     * template exists instead of emitting null.
     */
    override fun getInspectionTemplate(
        inspectionTemplateId: InspectionTemplateId,
    ): Flow<InspectionTemplate2> {
        return templateDao.findInspectionTemplateById(inspectionTemplateId)
            .map { it?.toInspectionTemplate() }
            .filterNotNull()
    }

    /**
     * Each database emission maps the whole list again; no rows gives an empty list.
     */
    override fun getInspectionTemplates(): Flow<List<InspectionTemplate2>> {
        return templateDao.findAllTemplates()
            .map { inspectionTemplates ->
                inspectionTemplates.map { it.toInspectionTemplate() }
            }
    }

    /**
     * Check that inspection template is supported by this app version.
     * If some types are not supported then return false
     */
    override suspend fun isSupported(inspectionTemplateId: InspectionTemplateId): Boolean {
        // Only the first snapshot is read, so later database changes do not affect the result.
        val formTemplates = inspectionDao.findFormTemplatesWithSections(inspectionTemplateId)
            .first()
        // The first form whose form or section type fails to decode stops the loop and makes the
        // result false; a template with no forms counts as supported.
        val error = runCatching {
            formTemplates.forEach { formTemplate ->
                jsonSerialization.decodeFromString(
                    deserializer = FormTypeSerializer,
                    string = formTemplate.form_type,
                )
                jsonSerialization.decodeFromString(
                    deserializer = SectionTypeSerializer,
                    string = formTemplate.section_type,
                )
            }
        }.exceptionOrNull()

        return if (error == null) {
            true
        } else {
            logger.trace { "Inspection $inspectionTemplateId is not supported\n$error" }
            false
        }
    }

    override fun syncTemplates(force: Boolean, virOnly: Boolean): Flow<OperationProgress> {
        logger.info { "Sync templates: force $force" }

        // The flow is cold: nothing runs until it is collected, and each collection repeats the
        // whole sync.
        return flow {
            // When no update is due, a single finished is emitted and the flow ends without any
            // network call.
            val shouldFetch = lastSyncManager.shouldUpdate(
                type = LastSyncDataType.TemplatesList,
                force = force,
            )
            if (!shouldFetch) {
                logger.info { "Templates are up to date" }
                emit(OperationProgress.finished)
                return@flow
            } else {
                // Progress stays indeterminate until the list is downloaded and the first template
                // has been handled.
                emit(OperationProgress.indeterminate)
            }

            logger.info { "Download templates list" }
            // This call has no runCatching, so a failure here ends the flow with the error, and
            // the last sync time is not updated.
            val inspectionTemplatesGql = gqlClient.queryInspectionTemplates(virOnly = virOnly)
            // Entries with delete_flag set are deleted locally; every other entry is stored or
            // refreshed.
            val (deleted, updated) = inspectionTemplatesGql.partition { it.delete_flag }
            val deletedTemplateIds = deleted.map { it.id }
            val updatedTemplates = updated.map { it.toInspectionTemplateDbo() }

            if (deletedTemplateIds.isNotEmpty()) {
                logger.info { "Delete templates ${deletedTemplateIds.size}" }
                templateDao.deleteInspectionTemplates(inspectionTemplateIds = deletedTemplateIds)
            }
            // Each template has its own runCatching, so one failure is logged and skipped while
            // the rest go on, and it still counts toward progress.
            updatedTemplates.forEachIndexed { index, template ->
                val error = runCatching {
                    // Any nonzero count counts as loaded; with force set, sections are downloaded
                    // again even when they are present.
                    val sectionsAreLoaded = templateDao.countByInspectionTemplateId(inspectionTemplateId = template.id) != 0
                    if (!sectionsAreLoaded || force) {
                        logger.debug { "Download sections for ${template.id}" }

                        val sectionsGql = gqlClient.queryInspectionTemplateSection(templateId = template.id)
                        val sections = sectionsGql.map { it.toInspectionForm() }
                        val formTemplates = sections.map { section -> section.toFormTemplate(templateId = template.id) }
                        // Each section's own id is passed as formId, linking its section templates
                        // to the form template built from the same section.
                        val sectionTemplate = sections.flatMap { section -> section.toSectionTemplate(formId = section.id) }
                        val taskTemplates = sections.flatMap { section ->
                            section.forms.flatMap { task -> task.toTaskTemplate() }
                        }

                        // The template row and all its form, section and task templates are handed
                        // to the DAO in one call.
                        templateDao.upsertInspectionTemplate(
                            template = template,
                            formTemplates = formTemplates,
                            sectionTemplates = sectionTemplate,
                            taskTemplates = taskTemplates,
                        )
                    } else {
                        logger.debug { "Sections are loaded for template ${template.id}" }
                    }
                }.exceptionOrNull()

                if (error == null) {
                    logger.info { "Template ${template.id} inserted" }
                } else {
                    logger.warn { "Unable to save template ${template.id}. Ignore\n$error" }
                }

                // Gives the fraction of templates handled so far, e.g. 4 templates emit 0.25, 0.5,
                // 0.75, 1.0. With no updated templates the loop never runs, so no division by zero
                // happens; finished is emitted after the loop.
                val progressFloat = ((index + 1).toFloat()) / updatedTemplates.size
                logger.info { "Templates progress ${index+1}/${updatedTemplates.size}  (${progressFloat * 100}%)" }

                emit(OperationProgress(progressFloat))
            }

            // This runs even when some templates failed, because their errors were caught inside
            // the loop.
            lastSyncManager.updateLastSync(LastSyncDataType.TemplatesList)
            logger.info { "Templates fetch: success" }
            emit(OperationProgress.finished)
        }
    }
}
