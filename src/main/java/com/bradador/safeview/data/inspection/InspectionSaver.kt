/*
 * Stores an inspection fetched through GetInspectionQuery in the local database and fills in its
 * score totals. saveTemplate turns the inspection's nested template into template, form, section
 * and task template entities and passes them to TemplateDao in one upsert call. saveInspection
 * runs two steps in one transaction on the background dispatcher. First, insertInspection walks
 * the fetched tree from inspection-level defects and non-conformities down through forms, sections
 * and tasks, writing each row with zeroed score fields. Then recalculateScores reads the stored
 * task weights and scores back and writes section, form and inspection totals, so the inserts must
 * come first.
 */
package com.bradador.safeview.data.inspection

import com.bradador.safeview.data.database.CertificateTaskDbo
import com.bradador.safeview.data.database.ChecklistTaskDbo
import com.bradador.safeview.data.database.DefectDbo
import com.bradador.safeview.data.database.FormDbo
import com.bradador.safeview.data.database.NonConformityDbo
import com.bradador.safeview.data.database.NonConformityImagesDbo
import com.bradador.safeview.data.database.PhotoAttachmentDbo
import com.bradador.safeview.data.database.SafeViewDatabase
import com.bradador.safeview.data.database.SectionDbo
import com.bradador.safeview.data.database.TaskDbo
import com.bradador.safeview.data.database.TaskResultsDbo
import com.bradador.safeview.data.database.transactionWithContext
import com.bradador.safeview.data.dictionary.PscCode
import com.bradador.safeview.data.dictionary.toPscCode
import com.bradador.safeview.data.inspection.task.GeneralTaskType
import com.bradador.safeview.data.inspection.task.TaskResultType
import com.bradador.safeview.data.inspection.task.Weights
import com.bradador.safeview.data.network.ConversionException
import com.bradador.safeview.data.network.graphql.GetInspectionQuery
import com.bradador.safeview.data.network.graphql.type.Task_result_types_enum
import com.bradador.safeview.data.template.InspectionFormsGql
import com.bradador.safeview.data.template.TemplateDao
import com.bradador.safeview.data.template.toFormTemplate
import com.bradador.safeview.data.template.toSectionTemplate
import com.bradador.safeview.data.template.toTaskTemplate
import com.bradador.safeview.model.audit.FormTypeSerializer
import com.bradador.safeview.model.audit.SectionTypeSerializer
import com.bradador.safeview.model.audit.TaskType2
import com.bradador.safeview.util.jsonSerialization
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDate
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.decodeFromString

/**
 * Holds no state of its own besides the database handle and dispatcher. Every write goes through
 * the generated query objects on db, except for template rows, which go through templateDao.
 */
class InspectionSaver(
    inspectionDao: InspectionDao,
    private val templateDao: TemplateDao,
) {
    /**
     * Taken from the InspectionDao, so inspection rows written here land in the same database that
     * the DAO reads.
     */
    private val db: SafeViewDatabase = inspectionDao.dbRef
    /**
     * Used only by saveInspection to run its transaction off the caller's thread. saveTemplate
     * leaves dispatching to TemplateDao.
     */
    private val ioDispatcher: CoroutineDispatcher = inspectionDao.backgroundDispatcher

    /**
     * Writes only template tables. It reads nothing from the database and opens no transaction
     * here, so grouping the four lists into one write is up to upsertInspectionTemplate.
     */
    suspend fun saveTemplate(fullInspection: GetInspectionQuery.Inspections_by_pk) {
        // Form templates are tied to the inspection template's id, not to the fetched inspection's
        // id.
        val formTemplateId = fullInspection.inspection_template.id
        val inspectionTemplate = fullInspection.inspection_template.toEntity()
        val inspectionTemplateGqls: List<InspectionFormsGql> =
            fullInspection.inspection_template.inspection_templates_meta.map { it.toEntity() }
        val formTemplates = inspectionTemplateGqls
            .map {
                it.toFormTemplate(formTemplateId)
            }
        val sectionTemplates = inspectionTemplateGqls
            .flatMap {
                // Each meta entry passes its own id to toSectionTemplate, unlike toFormTemplate
                // above, which gets the inspection template id.
                it.toSectionTemplate(it.id)
            }
        // Task templates come from the forms nested inside each meta entry and are flattened into
        // one list across all entries.
        val taskTemplates = inspectionTemplateGqls
            .flatMap { gql ->
                gql.forms.flatMap { formGql ->
                    formGql.toTaskTemplate()
                }
            }
        templateDao.upsertInspectionTemplate(
            inspectionTemplate,
            formTemplates,
            sectionTemplates,
            taskTemplates,
        )
    }

    /**
     * Both steps share one transaction, so the score queries in recalculateScores see the rows
     * that insertInspection has just written. An exception from any converter propagates out of
     * this block. Examples are an unknown enum name, an unparsable date or JSON string, or a
     * ConversionException for a result type.
     */
    suspend fun saveInspection(inspection: GetInspectionQuery.Inspections_by_pk) {
        db.transactionWithContext(ioDispatcher) {
            insertInspection(inspection)
            recalculateScores(inspection)
        }
    }

    // Weighted scores are normalised to a 0..5 scale at section, form and inspection level.
    private fun recalculateScores(inspection: GetInspectionQuery.Inspections_by_pk) {
        // Iterates the fetched tree, not the database, to decide which sections and forms to
        // total. Section totals come from stored task rows. Form totals come from the section
        // Weights returned by the inner map, and the inspection totals from the form Weights. Each
        // level is written back as soon as it is computed.
        inspection.forms
            .map { form ->
                form.sections
                    .map { section ->
                        db.tasksQueries.scoreAndWeightBySectionId(
                            section.id,
                        ).executeAsList().let {
                            // Only tasks with a score add to the score sum, but the weight sum at
                            // the next step counts every task. An unscored task therefore still
                            // lowers the result. Example with tasks (2, 4), (3, null) and (1, 5):
                            // score = 8 + 5 = 13, weight = 6, and weightedScore = 13 / 30 * 5 ≈
                            // 2.17.
                            val score =
                                it
                                    .filter { it.score != null }
                                    .sumOf {
                                        val (weight, score) = it
                                        // The non-null assertion cannot fail, because the filter
                                        // above drops rows whose score is null.
                                        weight * score!!
                                    }
                            val weight = it.sumOf { it.weight }
                            // A section with no tasks, or only zero-weight tasks, stores 0.0
                            // instead of dividing by zero. The 5.0 literal makes the division
                            // floating-point.
                            val weightedScore = if (weight != 0) score / (weight * 5.0) * 5 else 0.0
                            Weights(
                                weightedScore,
                                score,
                                weight,
                            ).also {
                                // The section row is updated as a side effect, and the Weights
                                // value still flows up to the form total.
                                db.sectionsQueries.updateWeight(weight, score, weightedScore, section.id)
                            }
                        }
                    }
                    .let {
                        // Form totals add up the sections' weightSum and weightedScoreSum instead
                        // of averaging their weightedScore, so a section with more weight counts
                        // for more. A form without sections gets zero sums and lands on 0.0
                        // through the check below.
                        val weight = it.sumOf { it.weightSum }
                        val score = it.sumOf { it.weightedScoreSum }
                        val weightedScore = if (weight != 0) (score / (weight * 5.0)) * 5 else 0.0
                        Weights(
                            weightedScore,
                            score,
                            weight,
                        ).also {
                            // Overwrites the zeroed score fields that insertForm wrote earlier in
                            // the same transaction.
                            db.formsQueries.updateWeight(weight, score, weightedScore, form.id)
                        }
                    }
            }
            .let {
                // Inspection totals are built from the form Weights in the same way that form
                // totals are built from section Weights.
                val weight = it.sumOf { it.weightSum }
                val score = it.sumOf { it.weightedScoreSum }
                val weightedScore =
                    if (weight != 0) score / (weight * 5.0) * 5 else 0.0
                // Only this level returns nothing, so the result of the whole chain is discarded.
                db.inspectionsQueries.updateWeight(weight, score, weightedScore, inspection.id)
            }
    }

    /**
     * Write order: inspection-level defects, then inspection-level non-conformities with their
     * images and attachments, then each form with everything beneath it.
     */
    private fun insertInspection(fullInspection: GetInspectionQuery.Inspections_by_pk) {
        val inspectionId = fullInspection.id
        // Inspection-level defects get inspectionId and null for the third column. Checklist
        // defects in insertTask do the reverse: null inspection id and the checklist task id. The
        // due date is turned into a string and parsed as a LocalDate. The PSC code is resolved
        // through pscCodeFrom, and the remaining columns are left null.
        fullInspection.defects.forEach { defect ->
            db.defectsQueries.insertOrUpdate(
                DefectDbo(
                    defect.id,
                    inspectionId,
                    null,
                    defect.action,
                    defect.category?.rawValue,
                    defect.dueDate?.toString()?.toLocalDate(),
                    defect.source,
                    defect.name,
                    defect.remarks,
                    pscCodeFrom(defect.psc_code),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                ),
            )
        }
        insertCustomNonConformity(fullInspection.non_conformities)

        fullInspection.forms.forEach { insertForm(inspectionId, it) }
    }

    private fun insertForm(
        inspectionId: String,
        form: GetInspectionQuery.Form,
    ) {
        // The form type is decoded from a JSON string with FormTypeSerializer, so a value the
        // serializer rejects throws. All three score fields start at zero and are filled by
        // recalculateScores.
        val formDbo =
            FormDbo(
                id = form.id,
                form_template_id = form.form_template_id,
                inspection_id = inspectionId,
                name = form.name,
                displayable_form_id = form.displayable_form_id,
                form_type = jsonSerialization.decodeFromString(FormTypeSerializer, form.type),
                order_id = form.order_id,
                weighted_score = 0.0,
                weight_sum = 0,
                weighted_score_sum = 0,
            )
        // Insert-or-update, so saving the same inspection again replaces the form row with the
        // same id.
        db.formsQueries.insertOrUpdate(formDbo)
        // Sections are written only after their form row exists.
        form.sections.forEach { insertSection(it) }
    }

    private fun insertSection(section: GetInspectionQuery.Section) {
        // Same pattern as the form: section_type is decoded from JSON by SectionTypeSerializer,
        // and the score fields start at zero until recalculateScores runs.
        val sectionDbo =
            SectionDbo(
                id = section.id,
                form_id = section.form_id,
                section_template_id = section.section_template_id,
                section = section.name,
                section_type = jsonSerialization.decodeFromString(SectionTypeSerializer, section.type_id),
                order_id = section.order_id,
                weighted_score = 0.0,
                weight_sum = 0,
                weighted_score_sum = 0,
            )
        db.sectionsQueries.insertOrUpdate(sectionDbo)
        // A section carries at most one non-conformity. Null is passed through and skipped inside
        // insertNonConformity.
        insertNonConformity(section.non_conformity)
        // Tasks come last, after the section row, which their section_id points to.
        section.tasks.forEach { task -> insertTask(task) }
    }

    /**
     * Writes each inspection-level non-conformity together with its images and photo attachments.
     * An empty list writes nothing. The immediate cause, measures to prevent and root cause are
     * decoded from JSON only when non-null. The due dates are parsed from their string form.
     * last_update_date gets "Z" appended, so a timestamp sent without an offset is read as UTC.
     */
    private fun insertCustomNonConformity(non: List<GetInspectionQuery.Non_conformity1>) {
        non.forEach {
            db.nonConformity2Queries.insert(
                NonConformityDbo(
                    id = it.id,
                    inspection_id = it.inspection_id,
                    section_id = it.section_id,
                    action = it.action,
                    due_date = it.due_date?.toString()?.toLocalDate(),
                    immediate_cause =
                        if (it.immediate_cause == null) {
                            null
                        } else {
                            jsonSerialization.decodeFromString(
                                it.immediate_cause,
                            )
                        },
                    immediate_cause_remarks = it.immediate_cause_remarks,
                    last_update_date = (it.last_update_date + "Z").toInstant(),
                    measures_to_prevent =
                        if (it.measures_to_prevent == null) {
                            null
                        } else {
                            jsonSerialization.decodeFromString(
                                it.measures_to_prevent,
                            )
                        },
                    measures_to_prevent_due_date = it.measures_to_prevent_due_date?.toString()?.toLocalDate(),
                    measures_to_prevent_remarks = it.measures_to_prevent_remarks,
                    name = it.name,
                    remarks = it.remarks,
                    root_cause =
                        if (it.root_cause == null) {
                            null
                        } else {
                            jsonSerialization.decodeFromString(
                                it.root_cause,
                            )
                        },
                    root_cause_remarks = it.root_cause_remarks,
                ),
            )
            // Each image row is written before its photo attachments, which refer to it through
            // non_conformity_images_id.
            it.non_conformity_images.forEach { nonConformityImages ->
                db.nonConformityImagesQueries.insert(
                    NonConformityImagesDbo(
                        id = nonConformityImages.id,
                        non_conformity_id = nonConformityImages.non_conformity_id,
                        name = nonConformityImages.name,
                        category = nonConformityImages.category.rawValue,
                    ),
                )
                // Attachments here leave task_id, defect_id and local_uri null. They are linked
                // only through the image id carried on each attachment.
                nonConformityImages.photo_attachments.forEach { photoAttachments ->
                    db.photoAttachmentQueries.insert(
                        PhotoAttachmentDbo(
                            id = photoAttachments.id,
                            task_id = null,
                            defect_id = null,
                            non_conformity_images_id = photoAttachments.non_conformity_image_id,
                            local_uri = null,
                            description = photoAttachments.description,
                            is_uploaded = photoAttachments.is_uploaded,
                            is_deleted = photoAttachments.is_delete,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Maps a single section-level non-conformity exactly as insertCustomNonConformity maps each
     * list entry, including its images and attachments. A null argument writes nothing.
     */
    private fun insertNonConformity(non: GetInspectionQuery.Non_conformity?) {
        non?.let {
            db.nonConformity2Queries.insert(
                NonConformityDbo(
                    id = it.id,
                    inspection_id = it.inspection_id,
                    section_id = it.section_id,
                    action = it.action,
                    due_date = it.due_date?.toString()?.toLocalDate(),
                    immediate_cause =
                        if (it.immediate_cause == null) {
                            null
                        } else {
                            jsonSerialization.decodeFromString(
                                it.immediate_cause,
                            )
                        },
                    immediate_cause_remarks = it.immediate_cause_remarks,
                    last_update_date = (it.last_update_date + "Z").toInstant(),
                    measures_to_prevent =
                        if (it.measures_to_prevent == null) {
                            null
                        } else {
                            jsonSerialization.decodeFromString(
                                it.measures_to_prevent,
                            )
                        },
                    measures_to_prevent_due_date = it.measures_to_prevent_due_date?.toString()?.toLocalDate(),
                    measures_to_prevent_remarks = it.measures_to_prevent_remarks,
                    name = it.name,
                    remarks = it.remarks,
                    root_cause =
                        if (it.root_cause == null) {
                            null
                        } else {
                            jsonSerialization.decodeFromString(
                                it.root_cause,
                            )
                        },
                    root_cause_remarks = it.root_cause_remarks,
                ),
            )
            // Each image row is written before its photo attachments, which refer to it through
            // non_conformity_images_id.
            it.non_conformity_images.forEach { nonConformityImages ->
                db.nonConformityImagesQueries.insert(
                    NonConformityImagesDbo(
                        id = nonConformityImages.id,
                        non_conformity_id = nonConformityImages.non_conformity_id,
                        name = nonConformityImages.name,
                        category = nonConformityImages.category.rawValue,
                    ),
                )
                nonConformityImages.photo_attachments.forEach { photoAttachments ->
                    db.photoAttachmentQueries.insert(
                        PhotoAttachmentDbo(
                            id = photoAttachments.id,
                            task_id = null,
                            defect_id = null,
                            non_conformity_images_id = photoAttachments.non_conformity_image_id,
                            local_uri = null,
                            description = photoAttachments.description,
                            is_uploaded = photoAttachments.is_uploaded,
                            is_deleted = photoAttachments.is_delete,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Writes a task and everything hanging off it, in this order: the task row, its results, the
     * optional checklist task with its optional defect, the photo attachments, and the optional
     * certificate.
     */
    private fun insertTask(task: GetInspectionQuery.Task) {
        // TaskType2.valueOf and GeneralTaskType.valueOf need the exact enum constant name and
        // throw IllegalArgumentException otherwise. A null sub_section is stored as an empty
        // string, and a null general task type stays null.
        val taskDbo =
            TaskDbo(
                id = task.id,
                section_id = task.section_id,
                task_template_id = task.template_task_id,
                sub_section = task.sub_section ?: "",
                order_id = task.order_id,
                task_type = TaskType2.valueOf(task.type),
                question = task.question,
                help_text = task.help_text,
                general_task_type = task.general_task_type?.let { GeneralTaskType.valueOf(it) },
                cardinality = task.cardinality,
                min_cardinality = task.min_cardinality,
                max_cardinality = task.max_cardinality,
                task_result_templates = task.task_result_templates?.let { jsonSerialization.decodeFromString(it) },
                tag = task.tag,
                is_completed = task.is_completed,
            )
        db.tasksQueries.insertOrUpdate(taskDbo)
        // Converts every result before writing any of them, so a conversion failure stops the task
        // before its results are stored.
        task.task_results
            .map {
                TaskResultsDbo(
                    id = it.id,
                    task_id = task.id,
                    result_id = it.result_id,
                    result_type =
                        when (it.result_type) {
                            // Two pairs collapse into one local type. Yes/no and its
                            // not-applicable variant both become ScoreEither, and score and its
                            // not-applicable variant both become ScoreRank. Any other server value
                            // throws ConversionException. The decimal goes through its string form
                            // to a Double. The datetime is parsed as an instant and converted to
                            // UTC local time. source is always the literal "Task".
                            Task_result_types_enum.EITHER_YES_NO,
                            Task_result_types_enum.NOT_APPLICABLE_EITHER,
                            -> TaskResultType.ScoreEither
                            Task_result_types_enum.RESULT_BOOL -> TaskResultType.Boolean
                            Task_result_types_enum.RESULT_DATETIME -> TaskResultType.DateTime
                            Task_result_types_enum.RESULT_DATE -> TaskResultType.Date
                            Task_result_types_enum.RESULT_INTEGER -> TaskResultType.Integer
                            Task_result_types_enum.RESULT_DECIMAL -> TaskResultType.Decimal
                            Task_result_types_enum.RESULT_PORT -> TaskResultType.Port
                            Task_result_types_enum.RESULT_SCORE,
                            Task_result_types_enum.NOT_APPLICABLE_SCORE,
                            -> TaskResultType.ScoreRank
                            Task_result_types_enum.RESULT_TEXT -> TaskResultType.Text
                            Task_result_types_enum.RESULT_VESSEL -> TaskResultType.Vessel
                            Task_result_types_enum.RESULT_AUDITOR -> TaskResultType.Auditor
                            Task_result_types_enum.RESULT_VESSELCREW -> TaskResultType.VesselCrew
                            else -> throw ConversionException("TaskResults type ${it.result_type} is not found")
                        },
                    record_id = it.record_id,
                    group_id = it.group_id,
                    integer = it.result_integer,
                    either_yes_no = it.either_yes_no,
                    not_applicable = it.not_applicable,
                    score = it.result_score,
                    text = it.result_text,
                    decimal = it.result_decimal?.toString()?.toDouble(),
                    date_time = it.result_dateTime?.toInstant()?.toLocalDateTime(TimeZone.UTC),
                    date = it.result_date?.toString()?.toLocalDate(),
                    crew = it.result_crew,
                    port = it.result_port,
                    boolean = it.result_bool,
                    source = "Task",
                    vessel = it.result_vessel,
                    name = it.name,
                    section = it.section,
                )
            }
            .let { tasks ->
                tasks.forEach {
                    // Each result is written with its own insert-or-update, matched by result id.
                    db.taskResultsQueries.insertOrUpdate(it)
                }
            }

        // A checklist task is optional. When it is present, its row is written before its defect,
        // which refers to the checklist task id.
        task.checklist_task?.let {
            val checklistTaskDbo =
                ChecklistTaskDbo(
                    id = it.id,
                    task_id = task.id,
                    weight = it.weight,
                    pms = it.pms,
                    psc = it.psc,
                    viq = it.viq,
                    sms = it.sms,
                    remark = it.remark,
                    max_due_date = it.max_due_date,
                    soft_action_required = it.soft_action_required,
                    soft_due_date = it.soft_due_date?.toString()?.toLocalDate(),
                )
            db.checklistTaskQueries.insertOrUpdate(checklistTaskDbo)
            // The checklist defect takes its name from the task's question. Its inspection id and
            // remarks are null, so it is linked only through the checklist task.
            it.defect?.let {
                db.defectsQueries.insertOrUpdate(
                    DefectDbo(
                        it.id,
                        null,
                        checklistTaskDbo.id,
                        it.action,
                        it.category?.rawValue,
                        it.dueDate?.toString()?.toLocalDate(),
                        it.source,
                        task.question,
                        null,
                        pscCodeFrom(it.psc_code),
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                    ),
                )
            }
        }

        // Attachments read from the fetched inspection are stored with is_uploaded set to true and
        // no local_uri, unlike attachments created on the device. The id is passed so that the
        // upsert targets the server's row.
        task.photo_attachments.forEach {
            db.photoAttachmentQueries.upsert(
                task_id = task.id,
                defect_id = null,
                local_uri = null,
                description = it.description,
                is_uploaded = true,
                is_deleted = it.is_delete,
                id = it.id,
            )
        }

        // Each certificate date stays null when absent and is otherwise parsed as an ISO date such
        // as 2024-03-01; a value in any other format throws. A null not_applicable is stored as
        // false.
        task.certificates_task?.let {
            db.certificateTaskQueries.insertOrUpdate(
                CertificateTaskDbo(
                    id = it.id,
                    task_id = task.id,
                    original_on_board = it.original_on_board,
                    electronic_copy_on_board = it.electronic_copy_on_board,
                    date_of_issue = it.date_of_issue?.toString().let { if (it != null) LocalDate.parse(it) else null },
                    date_of_expiry = it.date_of_expiry?.toString().let { if (it != null) LocalDate.parse(it) else null },
                    next_annual_duedate = it.next_annual_duedate?.toString().let { if (it != null) LocalDate.parse(it) else null },
                    next_intermediate_duedate = it.next_intermediate_duedate?.toString().let { if (it != null) LocalDate.parse(it) else null },
                    next_renewal_duedate = it.next_renewal_duedate?.toString().let { if (it != null) LocalDate.parse(it) else null },
                    not_applicable = it.not_applicable ?: false,
                ),
            )
        }
    }

    /**
     * Returns null for a null code. Otherwise it looks the code up in the local PSC dictionary and
     * converts the match. An unknown code still gives a PscCode with that code, empty type,
     * description and category, and orderAsPdf 0, so the defect keeps its code.
     */
    private fun pscCodeFrom(pscCode: String?) =
        pscCode?.let {
            db.pscCodeQueries
                .findDescriptionByCode(it)
                .executeAsOneOrNull()
                ?.toPscCode() ?: PscCode(
                code = pscCode,
                type = "",
                description = "",
                category = "",
                orderAsPdf = 0,
            )
        }
}
