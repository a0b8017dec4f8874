/*
 * Builds one GraphQL insert payload for a stored inspection from local database rows, sends it,
 * stores the status the server returns, and then uploads the photo files met while building the
 * payload. The conversion walks down from the inspection to its custom defects, its custom
 * non-conformities and its forms, then to sections, then to tasks and each section's
 * non-conformity. Every level returns its input objects paired with the photo rows it touched, and
 * the parent concatenates those lists. sendInspection drives the order: read, convert, insert,
 * store status, upload photos. deleteInspection is a separate pass-through to the GraphQL client.
 */
package com.bradador.safeview.data.inspection

import com.apollographql.apollo.api.Input
import com.bradador.safeview.core.data.file.AttachmentFileReader
import com.bradador.safeview.data.database.FindByNonConformityId
import com.bradador.safeview.data.database.FindInspectionWithVessel
import com.bradador.safeview.data.database.FindTaskAndChecklistWithDefect
import com.bradador.safeview.data.database.FindTaskWithCertificateTask
import com.bradador.safeview.data.database.NonConformityDbo
import com.bradador.safeview.data.database.PhotoAttachmentDbo
import com.bradador.safeview.data.database.SectionDbo
import com.bradador.safeview.data.database.TaskDbo
import com.bradador.safeview.data.database.TaskResultsDbo
import com.bradador.safeview.data.evidence.PhotoAttachmentDao
import com.bradador.safeview.data.inspection.task.TaskResultType
import com.bradador.safeview.data.network.SafeViewGraphQlClient
import com.bradador.safeview.data.network.file.FileService
import com.bradador.safeview.data.network.graphql.DeleteInspectionMutation
import com.bradador.safeview.data.network.graphql.type.CertificateTaskInput
import com.bradador.safeview.data.network.graphql.type.ChecklistTaskInput
import com.bradador.safeview.data.network.graphql.type.DefectsInput
import com.bradador.safeview.data.network.graphql.type.FormInput
import com.bradador.safeview.data.network.graphql.type.InspectionQMSInput
import com.bradador.safeview.data.network.graphql.type.NonConformityImagesInput
import com.bradador.safeview.data.network.graphql.type.NonConformityInput
import com.bradador.safeview.data.network.graphql.type.PhotoAttachmentsAuditInput
import com.bradador.safeview.data.network.graphql.type.SectionsInput
import com.bradador.safeview.data.network.graphql.type.TaskInput
import com.bradador.safeview.data.network.graphql.type.TaskResultInput
import com.bradador.safeview.data.network.graphql.type.Task_result_types_enum
import com.bradador.safeview.data.network.graphql.type.VesselIndexInput
import com.bradador.safeview.metrics.CoreMetrics
import com.bradador.safeview.model.audit.InspectionStatus
import com.bradador.safeview.model.audit.SectionType2
import com.bradador.safeview.util.jsonSerialization
import com.soywiz.klogger.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.serialization.encodeToString

/**
 * Holds no state of its own besides the injected collaborators. inspectionDao serves two roles:
 * its flow queries feed the conversion, and its dbRef is used directly to mark photos as uploaded.
 */
class InspectionUploader2(
    private val logger: Logger,
    private val metrics: CoreMetrics,
    private val inspectionDao: InspectionDao,
    private val photoDao: PhotoAttachmentDao,
    private val gqlClient: SafeViewGraphQlClient,
    private val fileService: FileService,
    private val fileReader: AttachmentFileReader,
) {

    /**
     * Returns the client's result unchanged and changes no local rows, so the locally stored
     * inspection and its status stay as they are.
     */
    suspend fun deleteInspection(inspectionId: String): DeleteInspectionMutation.DeleteAuditInspection {
        return gqlClient.deleteInspection(inspectionId)
    }

    /**
     * Any exception from the lookup, the conversion or the insert mutation propagates out before
     * the status is written and before any photo is sent. Only failures of individual photos are
     * absorbed further down.
     */
    suspend fun sendInspection(inspectionId: String) {
        logger.info { "Send inspection $inspectionId" }
        // The trace is stopped only at the very end, so its span covers the photo uploads as well
        // as the mutation.
        val trace = metrics.newTrace("upload_inspection")
        trace.start()
        // first() takes only the current emission of the query flow. The !! throws a
        // NullPointerException when no row exists for the id.
        val inspection = inspectionDao.findInspectionByIdWthVessel(inspectionId).first()!!
        val (gqlInspection, photoAttachments) = convertInspectionToGql(inspection)
        // The mutation carries photo ids, descriptions and deleted flags but no file content. The
        // bytes go separately, in uploadPhotoAttachments.
        val response = gqlClient.insertInspection(gqlInspection)
        logger.info { "Send inspection Response $response" }
        // The status string from the server response is parsed and written to the local row,
        // replacing whatever status was stored before.
        val status = InspectionStatus.tryValueOf(response.status)
        inspectionDao.updateInspectionStatus(inspectionId, status)
        logger.info { "Inspection sent. Inspection status: $status" }
        logger.info { "Found ${photoAttachments.size} attachments for inspection." }
        // Photos are uploaded after the status is stored, so a failed photo upload can neither
        // block nor undo the status update.
        uploadPhotoAttachments(photoAttachments)
        logger.info { "Inspection sent" }
        trace.stop()
    }

    /**
     * Uploads run one after another in list order. Each photo has its own try block, so one
     * failure is logged and the loop moves on to the next photo.
     */
    private suspend fun uploadPhotoAttachments(photoAttachments: List<PhotoAttachmentDbo>) {
        // Rows already flagged as uploaded are skipped. Because a successful upload sets that
        // flag, sending the same inspection again retries only the photos that did not get
        // through.
        photoAttachments.filter { !it.is_uploaded }
            .forEach { photoAttachment ->
                logger.trace { "uploadPhotoAttachment ${photoAttachment.id}" }
                try {
                    val imageTrace = metrics.newTrace("upload_photo")
                    imageTrace.start()
                    // A missing local uri throws IllegalArgumentException. The catch below turns
                    // that into a warning, and the photo stays unflagged.
                    val uri = requireNotNull(photoAttachment.local_uri) { "Unable to upload image. localUrl is null" }
                    val file = fileReader.readFile(uri)
                    logger.debug { "File $uri read" }
                    logger.debug { "Request image upload url" }
                    // Each photo asks the server for its own upload URL, keyed by the photo id. A
                    // null reply skips the photo without flagging it, so it is tried again on the
                    // next send.
                    val uploadUrls = gqlClient.uploadUrls(photoAttachment.id)
                    if (uploadUrls != null) {
                        logger.debug { "Received image upload url" }
                        logger.debug { "Upload photo attachment ${photoAttachment.id}" }
                        // A null uploadUrl inside a non-null reply throws at the !!. The catch
                        // absorbs it like any other failure for this photo.
                        fileService.uploadAttachment(uploadUrls.uploadUrl!!, photoAttachment.id, file)
                        logger.debug { "Image ${photoAttachment.id} uploaded" }
                        // The flag is set only after uploadAttachment returns normally. If the
                        // transfer throws, the row keeps is_uploaded false.
                        inspectionDao.dbRef.photoAttachmentQueries.updateIsUploaded(true, photoAttachment.id)
                    } else {
                        logger.debug { "Unable to get image upload url" }
                    }
                    // The per-photo trace is stopped only on the success path.
                    imageTrace.stop()
                } catch (e: Throwable) {
                    // Without this rethrow, the catch-all Throwable would swallow coroutine
                    // cancellation, and the loop would keep uploading after the caller was
                    // cancelled.
                    if (e is CancellationException) throw e
                    logger.warn { e }
                    logger.warn { "Unable to upload image $photoAttachment" }
                }
            }
    }

    /**
     * Returns the full inspection input together with every photo row gathered from
     * inspection-level non-conformities, forms (through their sections and tasks) and custom
     * defects.
     */
    private suspend fun convertInspectionToGql(inspection: FindInspectionWithVessel): Pair<InspectionQMSInput, List<PhotoAttachmentDbo>> {
        // These are the inspection-level custom defects. Defects attached to checklist tasks are
        // built separately, in toGQLTaskChecklist.
        val defects = inspectionDao.findCustomDefectsByInspectionId(inspection.id).first()
        // Each defect is paired with its photo rows. Those rows become the defect's attachment
        // inputs and are also passed up for file upload.
        val customDefects = defects.map { defect ->
            val attachment = photoDao.findPhotoAttachmentsByDefect(defect.id).first()
            val defectsInput =
                DefectsInput(
                    action = Input.optional(defect.action),
                    category = Input.optional(defect.category),
                    other_department = Input.absent(),
                    due_date = Input.optional(defect.due_date),
                    other_evidence_required = Input.absent(),
                    id = defect.id,
                    name = Input.optional(defect.name),
                    department = Input.absent(),
                    evidence_required = Input.absent(),
                    attachments = Input.optional(attachment.map {
                        // is_deleted is sent as stored, so deleted photos are still listed in the
                        // payload. The upload filter later looks only at is_uploaded.
                        PhotoAttachmentsAuditInput(
                            description = Input.optional(it.description),
                            id = it.id,
                            is_deleted = it.is_deleted
                        )
                    }),
                    psc_code = Input.optional(defect.psc_code?.code),
                    qhse_code = Input.absent(),
                    suggestive_corrective_action = Input.absent(),
                    remarks = Input.optional(defect.remarks),
                    source = defect.source,
                    rectified_prior_disembarking = Input.absent()
                )
            // The pair is split later: first goes into defects, second into the upload list.
            Pair(defectsInput, attachment)
        }
        // These are the non-conformities tied directly to the inspection. A section's own
        // non-conformity is added inside convertSectionToGql instead.
        val nonConformities = inspectionDao.findCustomNonConformityList(inspection.id).first()
        val customNonConformities = nonConformities.map { toGQLNonConformity(it) }
        // The map keeps form order because Kotlin's toMap preserves insertion order. Its keys
        // become the form list and its values become photo lists.
        val forms = convertFormToGql(inspection.id)

        // The lists are concatenated in a fixed order: non-conformity photos, then form photos,
        // then defect photos. No filtering or deduplication happens here.
        val toSendAttachments =
            (customNonConformities.flatMap { it.second } + forms.flatMap { it.value } + customDefects.flatMap {
                it.second
            }).toList()
        // embark_place and disembark_place are taken from the joined name_ and name__ columns. A
        // null vessel name or vessel type throws here, which aborts the send before any network
        // call.
        val inspectionInput = InspectionQMSInput(
            created_at = inspection.created_at,
            created_by = inspection.created_by,
            created_by_id = inspection.created_by_id,
            defects = Input.optional(customDefects.map { it.first }),
            disembark_date = Input.optional(inspection.disembark_date),
            disembark_place = Input.optional(inspection.name__),
            disembark_port_id = Input.optional(inspection.disembark_port_id),
            embark_date = Input.optional(inspection.embark_date),
            embark_place = Input.optional(inspection.name_),
            embark_port_id = Input.optional(inspection.embark_port_id),
            form = forms.map { it.key },
            id = inspection.id,
            template_id = inspection.template_id,
            inspection_type = inspection.inspection_type.name.uppercase(),
            name = inspection.name,
            non_conformities = Input.optional(customNonConformities.map { it.first }),
            previous_id = Input.absent(),
            type = Input.optional(inspection.type?.name),
            vessel = VesselIndexInput(
                id = inspection.vessel_id,
                name = inspection.vesselName ?: throw NullPointerException("Unable to find vessel ${inspection.vessel_id}"),
                techgroup = Input.optional(inspection.vesselTechgroup),
                vesselType = inspection.vesselType ?: throw NullPointerException("Unable to find vessel ${inspection.vessel_id}")
            ),
            own_superintendent = Input.optional(inspection.own_superintendent),
            weighted_score = Input.optional(inspection.weighted_score),
        )
        // The infix to builds the same Pair that sendInspection destructures into payload and
        // photos.
        return inspectionInput to toSendAttachments
    }

    /**
     * Each form maps to its input plus the flattened photo rows of all its sections. If two keys
     * are equal, they collapse into one map entry.
     */
    private suspend fun convertFormToGql(inspectionId: String): Map<FormInput, List<PhotoAttachmentDbo>> {
        val forms = inspectionDao.findFormByInspection(inspectionId).first()
        return forms.map { form ->
            val sections = convertSectionToGql(form.id)

            Pair(
                first = FormInput(
                    displayable_form_id = Input.optional(form.displayable_form_id),
                    form_template_id = form.form_template_id,
                    id = form.id,
                    name = form.name,
                    order_id = form.order_id,
                    sections = sections.map { it.key },
                    type = form.form_type.name
                ),
                second = sections.flatMap { it.value }.toList()
            )
        }.toMap()
    }

    /**
     * Each section's tasks come from a query chosen by section type. A section may also carry at
     * most one non-conformity, taken from the first emission of its lookup.
     */
    private suspend fun convertSectionToGql(formId: String): Map<SectionsInput, List<PhotoAttachmentDbo>> {
        val sections = inspectionDao.findSections(formId).first()
        return sections.map { section ->
            val tasks = convertTaskToGql(section)
            // The query may return null. In that case non_conformity is sent as an explicit null
            // through Input.optional, not left absent.
            val nonConformity = inspectionDao.findNonConformityBySectionId(section.id).first()
            // The conversion runs only when a row exists, and it issues its own image query.
            val gqlNonConformity = nonConformity?.let { toGQLNonConformity(nonConformity) }
            val sectionInput = SectionsInput(
                id = section.id,
                section = section.section,
                non_conformity = Input.optional(gqlNonConformity?.first),
                order_id = section.order_id,
                section_template_id = section.section_template_id,
                tasks = tasks.map { it.key },
                section_type = section.section_type.name,
                weighted_score = Input.optional(section.weighted_score)
            )
            Pair(
                first = sectionInput,
                second = tasks.flatMap { it.value }.toList() + (gqlNonConformity?.second ?: emptyList())
            )
        }.toMap()
    }

    /**
     * immediate_cause, measures_to_prevent and root_cause are lists encoded into JSON strings. A
     * null list is sent as an explicit null. The photo list returned comes only from the
     * non-conformity's image rows.
     */
    private suspend fun toGQLNonConformity(it: NonConformityDbo): Pair<NonConformityInput, List<PhotoAttachmentDbo>> {
        // The image rows are joined rows. toGQLNonConformityImages groups them and also rebuilds
        // the photo rows to upload.
        val images =
            inspectionDao.findNonConformityImages(it.id).first().let { li -> toGQLNonConformityImages(li) }
        // Inside images.map { it.first }, it refers to the lambda's own pair and not to the
        // NonConformityDbo parameter, which is also named it.
        val nonConformity = NonConformityInput(
            action = Input.optional(it.action),
            date_of_form_demise = Input.absent(),
            existent_procedure = Input.absent(),
            due_date_of_action = Input.optional(it.due_date),
            id = it.id,
            immediate_cause = Input.optional(it.immediate_cause?.let { list ->
                jsonSerialization.encodeToString(
                    list
                )
            }),
            immediate_cause_remarks = Input.optional(it.immediate_cause_remarks),
            inspection_name = Input.absent(),
            inspection_id = Input.optional(it.inspection_id),
            last_update_date = it.last_update_date,
            measures_to_prevent = Input.optional(it.measures_to_prevent?.let { list ->
                jsonSerialization.encodeToString(
                    list
                )
            }),
            measures_to_prevent_due_date = Input.optional(it.measures_to_prevent_due_date),
            measures_to_prevent_remarks = Input.optional(it.measures_to_prevent_remarks),
            name = Input.optional(it.name),
            name_ = Input.absent(),
            non_conformity_images = Input.optional(images.map { it.first }),
            not_applied_procedure = Input.absent(),
            not_observed_problem = Input.absent(),
            problem_observed = Input.absent(),
            remarks = Input.optional(it.remarks),
            root_cause = Input.optional(it.root_cause?.let { list -> jsonSerialization.encodeToString(list) }),
            root_cause_remarks = Input.optional(it.root_cause_remarks),
            section_id = Input.optional(it.section_id),
            status = Input.absent(),
            stopped_work = Input.absent()
        )
        // The photo rows of all image groups are flattened in group order.
        return Pair(nonConformity, images.flatMap { it.second })
    }

    // Rows are grouped per image category; rows without an attachment id carry no photo.
    private fun toGQLNonConformityImages(image: List<FindByNonConformityId>): List<Pair<NonConformityImagesInput, List<PhotoAttachmentDbo>>> {
        // Rows sharing the same id form one image input, and the group's first row supplies
        // category, name and category_. For example, rows (A,p1), (A,p2) and (A,null) give one
        // input for A with attachments p1 and p2.
        return image.groupBy { it.id }
            .map {
                // Each photo row is rebuilt from the joined columns, so it can go through the same
                // upload path as defect and task photos.
                val toSendAttachments: List<PhotoAttachmentDbo> = it.value.mapNotNull { img ->
                    if (img.id_ != null) {
                        // Null flags default to false. A row with is_uploaded null therefore
                        // counts as not uploaded and will be sent.
                        PhotoAttachmentDbo(
                            id = img.id_,
                            defect_id = img.defect_id,
                            non_conformity_images_id = it.value.first().id,
                            local_uri = img.local_uri,
                            description = img.description,
                            is_uploaded = img.is_uploaded ?: false,
                            is_deleted = img.is_deleted ?: false,
                            task_id = img.task_id
                        )
                    } else {
                        null
                    }
                }

                // The group id is sent in category_, while category holds the first row's category
                // value.
                val nonConformityImagesInput = NonConformityImagesInput(
                    category = it.value.first().category,
                    category_ = it.value.first().id,
                    name = Input.optional(it.value.first().name),
                    attachments = Input.optional(it.value.mapNotNull { img ->
                        if (img.id_ != null) {
                            // Only rows that have an attachment id become attachment inputs,
                            // matching the photo rows built above one for one.
                            PhotoAttachmentsAuditInput(
                                description = Input.optional(img.description),
                                id = img.id_,
                                is_deleted = img.is_deleted ?: false
                            )
                        } else {
                            null
                        }
                    })
                )
                Pair(nonConformityImagesInput, toSendAttachments)
            }
    }

    /**
     * The when has no else branch, so adding a SectionType2 value requires a new branch here. Each
     * branch uses a different DAO query and row shape.
     */
    private suspend fun convertTaskToGql(section: SectionDbo): Map<TaskInput, List<PhotoAttachmentDbo>> {
        return when (section.section_type) {
            SectionType2.AuditGeneralSection -> {
                // General tasks contribute no photos, and their attachments are sent as absent.
                toGQLTaskGeneral(inspectionDao.findTaskBySectionId(section.id).first())
            }

            // Both checklist section types share one query and one conversion.
            SectionType2.VirMainChecklist,
            SectionType2.AuditMainChecklistSection -> {
                toGQLTaskChecklist(inspectionDao.findTaskWithChecklistTask(section.id).first())
            }

            // Certificate tasks need no follow-up queries, so their conversion is not suspending.
            SectionType2.VirCertificateslistV1 -> {
                toGQLTaskCertificates(inspectionDao.findTaskWithCertificateTask(section.id).first())
            }
        }
    }

    /**
     * Runs one task-results query per task. The photo list for every general task is empty.
     */
    private suspend fun toGQLTaskGeneral(tasks: List<TaskDbo>): Map<TaskInput, List<PhotoAttachmentDbo>> {
        return tasks.map { task ->
            val taskResults = inspectionDao.findTaskResultsByTaskId(task.id).first()
            Pair(
                TaskInput(
                    cardinality = Input.optional(task.cardinality),
                    certificate_task = Input.absent(),
                    task_attachments = Input.absent(),
                    general_task_type = Input.optional(task.general_task_type?.name),
                    help_text = Input.optional(task.help_text),
                    id = task.id,
                    is_completed = task.is_completed,
                    min_cardinality = Input.optional(task.min_cardinality),
                    max_cardinality = Input.optional(task.max_cardinality),
                    order_id = task.order_id,
                    attachments = Input.absent(),
                    question = task.question,
                    sub_section = Input.optional(task.sub_section),
                    tag = Input.optional(task.tag),
                    task_result_templates = Input.optional(task.task_result_templates?.let {
                        jsonSerialization.encodeToString(
                            it
                        )
                    }),
                    task_results = taskResults.toGQLTaskResult(),
                    task_template_id = task.task_template_id,
                    task_type = task.task_type.name
                ),
                emptyList<PhotoAttachmentDbo>()
            )
        }.toMap()
    }

    /**
     * task_results is always empty for certificate tasks. The nested input takes id_, the
     * certificate task's own id, while the outer TaskInput keeps the task id.
     */
    private fun toGQLTaskCertificates(tasks: List<FindTaskWithCertificateTask>): Map<TaskInput, List<PhotoAttachmentDbo>> {
        return tasks.map { task ->
            Pair(
                TaskInput(
                    cardinality = Input.absent(),
                    certificate_task = Input.optional(
                        CertificateTaskInput(
                            date_of_expiry = Input.optional(task.date_of_expiry),
                            date_of_issue = Input.optional(task.date_of_issue),
                            electronic_copy_on_board = Input.optional(task.electronic_copy_on_board),
                            id = task.id_,
                            is_completed = task.is_completed,
                            next_annual_duedate = Input.optional(task.next_annual_duedate),
                            next_intermediate_duedate = Input.optional(task.next_intermediate_duedate),
                            next_renewal_duedate = Input.optional(task.next_renewal_duedate),
                            not_applicable = Input.optional(task.not_applicable),
                            original_on_board = Input.optional(task.original_on_board),
                            task_type = task.task_type.name
                        )
                    ),
                    general_task_type = Input.absent(),
                    help_text = Input.optional(task.help_text),
                    id = task.id,
                    is_completed = task.is_completed,
                    min_cardinality = Input.absent(),
                    max_cardinality = Input.absent(),
                    order_id = task.order_id,
                    attachments = Input.absent(),
                    question = task.question,
                    sub_section = Input.optional(task.sub_section),
                    tag = Input.optional(task.tag),
                    task_result_templates = Input.absent(),
                    task_results = emptyList(),
                    task_template_id = task.task_template_id,
                    task_type = task.task_type.name
                ),
                emptyList<PhotoAttachmentDbo>()
            )
        }.toMap()
    }

    /**
     * Runs two queries per task, for results and for photos. The photo rows are both listed as
     * attachment inputs and returned for upload.
     */
    private suspend fun toGQLTaskChecklist(defects: List<FindTaskAndChecklistWithDefect>): Map<TaskInput, List<PhotoAttachmentDbo>> {
        return defects.map { task ->
            val taskResults = inspectionDao.findTaskResultsByTaskId(task.id).first()
            val attachmentsList = photoDao.findPhotoAttachmentsByTaskId(task.id).first()
            // The row named task here is a joined task, checklist and defect record, even though
            // the list parameter is called defects.
            Pair(
                TaskInput(
                    cardinality = Input.absent(),
                    certificate_task = Input.absent(),
                    general_task_type = Input.absent(),
                    help_text = Input.optional(task.help_text),
                    id = task.id,
                    is_completed = task.is_completed,
                    min_cardinality = Input.absent(),
                    max_cardinality = Input.absent(),
                    order_id = task.order_id,
                    attachments = Input.optional(attachmentsList.toGQLPhotoAttachment()),
                    question = task.question,
                    sub_section = Input.optional(task.sub_section),
                    tag = Input.optional(task.tag),
                    task_result_templates = Input.optional(task.task_result_templates?.let {
                        jsonSerialization.encodeToString(
                            it
                        )
                    }),
                    task_results = taskResults.toGQLTaskResult(),
                    task_template_id = task.task_template_id,
                    task_type = task.task_type.name,
                    task_attachments = Input.optional(
                        ChecklistTaskInput(
                            defect = Input.optional(task.id__?.let {
                                // A defect input is built only when the joined defect id is
                                // non-null. A defect whose source is null throws at the !!, which
                                // aborts the whole inspection conversion.
                                DefectsInput(
                                    action = Input.optional(task.action),
                                    category = Input.optional(task.category),
                                    id = it,
                                    name = Input.optional(task.name),
                                    psc_code = Input.optional(task.psc_code?.code),
                                    remarks = Input.optional(task.remarks),
                                    source = task.source!!,
                                    department = Input.optional(task.department?.name),
                                    evidence_required = Input.optional(task.evidence_required?.name),
                                    other_department = Input.optional(task.other_department),
                                    other_evidence_required = Input.optional(task.other_evidence_required),
                                    due_date = Input.optional(task.due_date),
                                    qhse_code = Input.optional(task.qhse_code?.displayable),
                                    suggestive_corrective_action = Input.optional(task.suggestive_corrective_action),
                                    rectified_prior_disembarking = Input.optional(task.rectified_prior_disembarking?.displayable),
                                )
                            }),
                            id = task.id_,
                            max_due_date = task.max_due_date,
                            pms = Input.optional(task.pms),
                            psc = Input.optional(task.psc),
                            remark = Input.optional(task.remark),
                            sms = Input.optional(task.sms),
                            viq = Input.optional(task.viq),
                            weight = task.weight
                        )
                    )
                ),
                attachmentsList
            )
        }.toMap()
    }

    /**
     * Every row is mapped, deleted ones included, with the deleted flag passed through.
     */
    private fun List<PhotoAttachmentDbo>.toGQLPhotoAttachment(): List<PhotoAttachmentsAuditInput> {
        return this.map {
            PhotoAttachmentsAuditInput(
                id = it.id,
                description = Input.optional(it.description),
                is_deleted = it.is_deleted
            )
        }
    }


    // Results whose type has no GraphQL counterpart are skipped.
    private fun List<TaskResultsDbo>.toGQLTaskResult(): List<TaskResultInput> {
        return this.mapNotNull {
            // The GraphQL type depends on the row's not_applicable value as well as its result
            // type.
            val type = toGQLType(it.result_type, it.not_applicable) ?: return@mapNotNull null
            // result_type is the lower-cased enum name. For example, RESULT_SCORE is sent as
            // result_score.
            TaskResultInput(
                either_yes_no = Input.optional(it.either_yes_no),
                group_id = Input.optional(it.group_id),
                id = it.id,
                name = Input.optional(it.name),
                not_applicable = Input.optional(it.not_applicable),
                record_id = Input.optional(it.record_id),
                result_bool = Input.optional(it.boolean),
                result_crew = Input.optional(it.crew),
                result_date = Input.optional(it.date),
                result_dateTime = Input.optional(it.date_time),
                result_decimal = Input.optional(it.decimal),
                result_id = Input.optional(it.result_id),
                result_integer = Input.optional(it.integer),
                result_port = Input.optional(it.port),
                result_score = Input.optional(it.score),
                result_text = Input.optional(it.text),
                result_type = type.name.lowercase(),
                result_vessel = Input.optional(it.vessel),
                section = Input.optional(it.section)
            )
        }
    }


    /**
     * not_applicable changes the mapping only for ScoreEither and ScoreRank, and null counts as
     * false. For example, ScoreRank with true gives NOT_APPLICABLE_SCORE, while ScoreRank with
     * null gives RESULT_SCORE.
     */
    private fun toGQLType(resultType: TaskResultType, notApplicable: Boolean?) =
        when (resultType) {
            // ScoreEither with not_applicable true maps to NOT_APPLICABLE_EITHER; any other value,
            // null included, maps to EITHER_YES_NO.
            TaskResultType.ScoreEither -> if (notApplicable == true) Task_result_types_enum.NOT_APPLICABLE_EITHER else Task_result_types_enum.EITHER_YES_NO
            TaskResultType.ScoreRank -> if (notApplicable == true) Task_result_types_enum.NOT_APPLICABLE_SCORE else Task_result_types_enum.RESULT_SCORE
            TaskResultType.Text -> Task_result_types_enum.RESULT_TEXT
            TaskResultType.DateTime -> Task_result_types_enum.RESULT_DATETIME
            TaskResultType.Date -> Task_result_types_enum.RESULT_DATE
            TaskResultType.Integer -> Task_result_types_enum.RESULT_INTEGER
            TaskResultType.Decimal -> Task_result_types_enum.RESULT_DECIMAL
            TaskResultType.VesselCrew -> Task_result_types_enum.RESULT_VESSELCREW
            TaskResultType.Port -> Task_result_types_enum.RESULT_PORT
            TaskResultType.Boolean -> Task_result_types_enum.RESULT_BOOL
            TaskResultType.Vessel -> Task_result_types_enum.RESULT_VESSEL
            TaskResultType.Auditor -> Task_result_types_enum.RESULT_AUDITOR
            // Results with no value of their own, and any other unmatched value, map to null and
            // are left out of the upload.
            TaskResultType.Instruction,
            TaskResultType.Record -> null
        }
}
