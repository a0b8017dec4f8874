/*
 * Builds a new inspection from a stored template and writes it, with its forms, sections and
 * tasks, into the local database. The entry method reads the form and section templates joined in
 * one query and groups them into new forms and sections. It then walks each section's task
 * templates and picks one of three task builders by section type. All inserts run in one database
 * transaction on the given dispatcher. The parent rows are written before their children:
 * inspection, then form, then section, then tasks.
 */
package com.bradador.safeview.data.inspection

import com.bradador.safeview.data.database.CertificateTaskDbo
import com.bradador.safeview.data.database.ChecklistTaskDbo
import com.bradador.safeview.data.database.FindFormTemplatesWithSectionTemplates
import com.bradador.safeview.data.database.FormDbo
import com.bradador.safeview.data.database.InspectionDbo
import com.bradador.safeview.data.database.SafeViewDatabase
import com.bradador.safeview.data.database.SectionDbo
import com.bradador.safeview.data.database.TaskDbo
import com.bradador.safeview.data.database.TaskResultsDbo
import com.bradador.safeview.data.database.TaskTemplateDbo
import com.bradador.safeview.data.database.transactionWithContext
import com.bradador.safeview.data.inspection.task.GeneralTaskType
import com.bradador.safeview.data.inspection.task.TaskResultTemplate
import com.bradador.safeview.data.inspection.task.TaskResultType
import com.bradador.safeview.data.network.ConversionException
import com.bradador.safeview.model.audit.CardinalityFieldAudit
import com.bradador.safeview.model.audit.DataTypeExtraFieldAudit
import com.bradador.safeview.model.audit.DataTypeFieldAudit
import com.bradador.safeview.model.audit.FormTypeSerializer
import com.bradador.safeview.model.audit.HelpField
import com.bradador.safeview.model.audit.InspectionStatus
import com.bradador.safeview.model.audit.InspectionTemplate2
import com.bradador.safeview.model.audit.QuestionField
import com.bradador.safeview.model.audit.RefField
import com.bradador.safeview.model.audit.RefType
import com.bradador.safeview.model.audit.ScoreField
import com.bradador.safeview.model.audit.ScoreFieldAudit
import com.bradador.safeview.model.audit.SectionType2
import com.bradador.safeview.model.audit.SectionTypeSerializer
import com.bradador.safeview.model.audit.TaskField
import com.bradador.safeview.model.audit.TaskTypeSerializer
import com.bradador.safeview.util.jsonSerialization
import com.soywiz.klogger.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.decodeFromString
import java.util.UUID

/**
 * Stateless apart from the injected database, logger and dispatcher, so one instance can create
 * several inspections; each call opens its own transaction.
 */
class InspectionGenerator(
    private val logger: Logger,
    private val db: SafeViewDatabase,
    private val dispatcher: CoroutineDispatcher
) {
    /**
     * Returns the new inspection id after the transaction block finishes. Errors from decoding or
     * from a missing required field are thrown out of the block, so the caller gets no id in that
     * case.
     */
    suspend fun createInspection(
        userId: String,
        username: String,
        vesselId: Int,
        template: InspectionTemplate2
    ): InspectionId {
        // The id is generated outside the transaction so it is still in scope for the return value
        // after the block ends.
        val inspectionId: InspectionId = UUID.randomUUID().toString()
        db.transactionWithContext(dispatcher) {
            // A fresh inspection always starts IN_PROGRESS with zero scores and weights and no
            // voyage data. The creation time is taken in UTC.
            val inspection = InspectionDbo(
                id = inspectionId,
                name = template.name,
                template_id = template.id,
                inspection_type = template.type,
                vessel_id = vesselId,
                created_by = username,
                created_by_id = userId,
                created_at = Clock.System.now().toLocalDateTime(TimeZone.UTC),
                type = null,
                weighted_score = 0.0,
                weighted_score_sum = 0,
                weight_sum = 0,
                own_superintendent = false,
                embark_date = null,
                embark_port_id = null,
                disembark_date = null,
                disembark_port_id = null,
                is_deleted = false,
                status = InspectionStatus.IN_PROGRESS
            )
            // Each row joins one form template with one of its section templates, so a form with
            // three sections yields three rows.
            val formsSqlCursor = db.formTemplateQueries.findFormTemplatesWithSectionTemplates(template.id)
            val sectionsMap = generateFormsAndSections(formsSqlCursor.executeAsList(), inspection.id)
            // The inspection row is written before any form, because forms carry its id in
            // inspection_id.
            db.inspectionsQueries.insertOrUpdate(inspection)
            // The order is form, then its sections, then each section's tasks, so every child row
            // is inserted after the parent id it refers to.
            sectionsMap.forEach { (form, sections) ->
                db.formsQueries.insertOrUpdate(form)
                sections.forEach { section ->
                    db.sectionsQueries.insertOrUpdate(section)
                    // Task templates are looked up by the section template id, not by the newly
                    // generated section id.
                    val taskTemplates = db.taskTemplateQueries.findBySectionId(section.section_template_id).executeAsList()

                    // Only three kinds of section get tasks. Both checklist variants share one
                    // builder, and any other section type is written with no tasks at all.
                    when (section.section_type) {
                        SectionType2.VirMainChecklist, SectionType2.AuditMainChecklistSection -> {
                            insertChecklistTaskDbModels(section.id, taskTemplates)
                        }
                        SectionType2.VirCertificateslistV1 -> {
                            insertCertificateTaskDbModels(section.id, taskTemplates)
                        }
                        SectionType2.AuditGeneralSection -> {
                            insertGeneralTaskDbModels(section.id, taskTemplates)
                        }
                        else -> {
                            // no tasks are generated for other section types
                        }
                    }
                }
            }
        }
        return inspectionId
    }

    /**
     * Writes three rows for each task template: a task, its checklist details and one empty task
     * result that the user fills in later.
     */
    private fun insertChecklistTaskDbModels(sectionId: SectionId, taskTemplates: List<TaskTemplateDbo>) {
        taskTemplates.forEach { template ->
            val taskFields: List<TaskField> = jsonSerialization.decodeFromString(template.fields)
            val refs = taskFields.filterIsInstance<RefField>()
            // Every extra data type field becomes its own result template with the last flag
            // false. A template with no extras gets an empty list, not null.
            val dataTypeExtras = taskFields.filterIsInstance<DataTypeExtraFieldAudit>().map {
                TaskResultTemplate(
                    it.subGroup,
                    it.questionExtra,
                    it.dataTypeExtra,
                    false
                )
            }
            val task = TaskDbo(
                id = UUID.randomUUID().toString(),
                section_id = sectionId,
                task_template_id = template.id,
                sub_section = template.sub_section,
                order_id = template.order_id,
                task_type = jsonSerialization.decodeFromString(TaskTypeSerializer, template.task_type),
                question = taskFields.filterIsInstance<QuestionField>().firstOrNull()?.question
                    ?: throw ConversionException("Task question is not found"),
                help_text = taskFields.filterIsInstance<HelpField>().firstOrNull()?.text,
                general_task_type = null,
                cardinality = null,
                min_cardinality = null,
                max_cardinality = null,
                task_result_templates = dataTypeExtras,
                tag = null,
                is_completed = false
            )
            val checklistTask = ChecklistTaskDbo(
                id = UUID.randomUUID().toString(),
                task_id = task.id,
                weight = template.weight,
                pms = refs.firstOrNull { it.type == RefType.PMS }?.text,
                psc = refs.firstOrNull { it.type == RefType.PSC }?.text,
                viq = refs.firstOrNull { it.type == RefType.VIQ }?.text,
                sms = refs.firstOrNull { it.type == RefType.SMS }?.text,
                max_due_date = template.max_due_date,
                soft_action_required = null,
                soft_due_date = null,
                remark = null
            )

            // The score kind is resolved in order. If any ScoreField exists the result is
            // ScoreRank; otherwise a ScoreFieldAudit gives ScoreEither. With neither, error()
            // throws IllegalStateException rather than ConversionException. Example: fields
            // [Question, ScoreFieldAudit] give ScoreEither.
            val taskResult = TaskResultsDbo(
                id = UUID.randomUUID().toString(),
                task_id = task.id,
                result_id = null,
                result_type = taskFields.filterIsInstance<ScoreField>().firstOrNull()
                    ?.let { TaskResultType.ScoreRank }
                    ?: taskFields.filterIsInstance<ScoreFieldAudit>().firstOrNull()
                        ?.let { TaskResultType.ScoreEither } ?: error("Unable to define score type. It must be ScoreRank or ScoreEither"),
                name = null,
                section = null,
                source = "Task",
                group_id = null,
                record_id = null,
                integer = null,
                either_yes_no = null,
                not_applicable = null,
                score = null,
                text = null,
                date_time = null,
                date = null,
                crew = null,
                port = null,
                boolean = null,
                decimal = null,
                vessel = null
            )
            // The task is inserted first; the checklist row and the result row both reference
            // task.id.
            db.tasksQueries.insertOrUpdate(task)
            db.checklistTaskQueries.insertOrUpdate(checklistTask)
            db.taskResultsQueries.insertOrUpdate(taskResult)
        }
    }

    /**
     * Certificate tasks get no TaskResultsDbo and no general result templates.
     */
    private fun insertCertificateTaskDbModels(sectionId: SectionId, taskTemplates: List<TaskTemplateDbo>) {
        // Each template yields a task with a null result template list plus a certificate row. In
        // that row every date and on-board flag is null and not_applicable starts false.
        taskTemplates.forEach { template ->
            val taskFields: List<TaskField> = jsonSerialization.decodeFromString(template.fields)
            val task = TaskDbo(
                id = UUID.randomUUID().toString(),
                section_id = sectionId,
                task_template_id = template.id,
                sub_section = template.sub_section,
                order_id = template.order_id,
                task_type = jsonSerialization.decodeFromString(TaskTypeSerializer, template.task_type),
                question = taskFields.filterIsInstance<QuestionField>().firstOrNull()?.question
                    ?: throw ConversionException("Task question is not found"),
                help_text = taskFields.filterIsInstance<HelpField>().firstOrNull()?.text,
                general_task_type = null,
                cardinality = null,
                min_cardinality = null,
                max_cardinality = null,
                task_result_templates = null,
                tag = null,
                is_completed = false
            )
            val certificateTask = CertificateTaskDbo(
                id = UUID.randomUUID().toString(),
                task_id = task.id,
                original_on_board = null,
                electronic_copy_on_board = null,
                date_of_issue = null,
                date_of_expiry = null,
                next_annual_duedate = null,
                next_intermediate_duedate = null,
                next_renewal_duedate = null,
                not_applicable = false
            )
            db.tasksQueries.insertOrUpdate(task)
            db.certificateTaskQueries.insertOrUpdate(certificateTask)
        }
    }

    /**
     * Builds one task row per template and sorts it into Record, List, Instruction or Simple from
     * its data type and cardinality. No checklist or result rows are written for these tasks.
     */
    private fun insertGeneralTaskDbModels(sectionId: SectionId, taskTemplates: List<TaskTemplateDbo>) {
        taskTemplates.forEach { template ->
            val taskFields: List<TaskField> = jsonSerialization.decodeFromString(template.fields)
            val cardinality = taskFields.filterIsInstance<CardinalityFieldAudit>().firstOrNull()
            // A data type and a question are both required, and each is missing-checked with its
            // own ConversionException. Cardinality and help may be absent.
            val mainTaskDataType = taskFields.filterIsInstance<DataTypeFieldAudit>().firstOrNull()?.dataType
                ?: throw ConversionException("Task DataType is not found")
            val question = taskFields.filterIsInstance<QuestionField>().firstOrNull()?.question
                ?: throw ConversionException("Task question is not found")
            val help = taskFields.filterIsInstance<HelpField>().firstOrNull()?.text
            val taskResultTemplates = mutableListOf<TaskResultTemplate>()
            // The branch order decides overlaps. Record is checked before cardinality, so a Record
            // task with a cardinality still becomes Record with no main template. Cardinality is
            // checked before Instruction. Example: dataType Text with cardinality set gives List
            // and one template (null, null, Text, true).
            val generalTaskType = when {
                mainTaskDataType == TaskResultType.Record -> {
                    GeneralTaskType.Record
                }
                // A cardinality field whose own cardinality value is null does not count. Such a
                // task falls through to the Instruction or Simple branch.
                cardinality?.cardinality != null -> {
                    taskResultTemplates.add(TaskResultTemplate(null, null, mainTaskDataType, true))
                    GeneralTaskType.List
                }
                mainTaskDataType == TaskResultType.Instruction -> {
                    GeneralTaskType.Instruction
                }
                else -> {
                    taskResultTemplates.add(TaskResultTemplate(null, null, mainTaskDataType, false))
                    GeneralTaskType.Simple
                }
            }

            // Extra fields are appended after the main template. For List and Simple tasks the
            // main template is therefore always the first entry.
            taskFields.filterIsInstance<DataTypeExtraFieldAudit>().forEach {
                taskResultTemplates.add(TaskResultTemplate(it.subGroup, it.questionExtra, it.dataTypeExtra, false))
            }

            val task = TaskDbo(
                id = UUID.randomUUID().toString(),
                section_id = sectionId,
                task_template_id = template.id,
                sub_section = template.sub_section,
                order_id = template.order_id,
                task_type = jsonSerialization.decodeFromString(TaskTypeSerializer, template.task_type),
                question = question,
                help_text = help,
                general_task_type = generalTaskType,
                cardinality = cardinality?.cardinality,
                min_cardinality = cardinality?.minCardinality,
                max_cardinality = cardinality?.maxCardinality,
                task_result_templates = taskResultTemplates,
                tag = null,
                is_completed = false
            )

            db.tasksQueries.insertOrUpdate(task)
        }
    }

    /**
     * Turns the flat joined rows into one new form per group of rows, each paired with its new
     * sections. Only objects are built here; nothing is inserted.
     */
    private fun generateFormsAndSections(
        cursor: List<FindFormTemplatesWithSectionTemplates>,
        inspectionId: InspectionId
    ): Map<FormDbo, List<SectionDbo>> {
        // Rows are grouped by their id column. groupBy keeps first-seen order and toMap keeps
        // insertion order, so forms come out in row order. Example: rows (A,s1),(A,s2),(B,s3) give
        // form A with two sections and form B with one.
        return cursor.groupBy { it.id }
            .map { (_, cursor) ->
                val unpackedTemplate = cursor.first()
                // Each form gets a fresh random UUID. That keeps the map keys distinct even when
                // two forms share all their template values.
                val form = FormDbo(
                    id = UUID.randomUUID().toString(),
                    form_template_id = unpackedTemplate.form_template_id,
                    inspection_id = inspectionId,
                    name = unpackedTemplate.name,
                    displayable_form_id = unpackedTemplate.displayable_form_id,
                    form_type = jsonSerialization.decodeFromString(FormTypeSerializer, unpackedTemplate.form_type),
                    order_id = unpackedTemplate.order_id,
                    weighted_score = 0.0,
                    weighted_score_sum = 0,
                    weight_sum = 0
                )
                // Each row in the group becomes exactly one section under this form, in row order.
                // The section's template id and order come from the section-side columns id_ and
                // order_id_.
                val sections = cursor.map {
                    SectionDbo(
                        id = UUID.randomUUID().toString(),
                        form_id = form.id,
                        section_template_id = it.id_,
                        section = it.section,
                        section_type = jsonSerialization.decodeFromString(SectionTypeSerializer, it.section_type),
                        order_id = it.order_id_,
                        weighted_score = 0.0,
                        weighted_score_sum = 0,
                        weight_sum = 0
                    )
                }
                form to sections
            }.toMap()
    }
}
