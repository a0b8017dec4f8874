/*
 * Connects local inspection storage with the remote GraphQL service. Reads map InspectionDao flows
 * to domain models, while create, sync, download and delete mix DAO calls with network queries.
 * Three helpers built at construction split the work: InspectionUploader2 sends and deletes
 * inspections remotely, InspectionGenerator builds new inspections, and InspectionSaver stores
 * downloaded data. Deletion has two steps: markAsDeleted only flags the row, and a later
 * syncInspections removes flagged inspections remotely and then locally, before it pulls remote
 * inspections that are missing on the device.
 */
package com.bradador.safeview.data.inspection

import com.bradador.safeview.core.data.file.AttachmentFileReader
import com.bradador.safeview.data.crew.CrewDao
import com.bradador.safeview.data.evidence.PhotoAttachmentDao
import com.bradador.safeview.data.inspection.task.TaskDao
import com.bradador.safeview.data.network.SafeViewGraphQlClient
import com.bradador.safeview.data.network.file.FileService
import com.bradador.safeview.data.template.TemplateDao
import com.bradador.safeview.data.user.Jwt
import com.bradador.safeview.data.user.User
import com.bradador.safeview.interactor.inspection.FullInspection
import com.bradador.safeview.metrics.CoreMetrics
import com.bradador.safeview.model.audit.FormType
import com.bradador.safeview.model.audit.Inspection2
import com.bradador.safeview.model.audit.InspectionTemplate2
import com.bradador.safeview.model.audit.SectionType2
import com.soywiz.klogger.Logger
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class InspectionRepositoryImpl2 @Inject constructor(
    private val logger: Logger,
    metrics: CoreMetrics,
    templateDao: TemplateDao,
    private val inspectionDao: InspectionDao,
    private val crewDao: CrewDao,
    private val taskDao: TaskDao,
    private val photoDao: PhotoAttachmentDao,
    fileService: FileService,
    private val fileReader: AttachmentFileReader,
    private val gqlClient: SafeViewGraphQlClient,
) : InspectionRepository2 {

    private val inspectionUploader = InspectionUploader2(
        logger = logger,
        metrics = metrics,
        inspectionDao = inspectionDao,
        photoDao = photoDao,
        gqlClient = gqlClient,
        fileService = fileService,
        fileReader = fileReader,
    )
    /**
     * Works on the DAO's own database reference and background dispatcher, so generated rows land
     * in the same store the DAO flows read from.
     */
    private val inspectionGenerator = InspectionGenerator(
        logger = logger,
        db = inspectionDao.dbRef,
        dispatcher = inspectionDao.backgroundDispatcher,
    )
    private val inspectionSaver = InspectionSaver(
        inspectionDao = inspectionDao,
        templateDao = templateDao,
    )

    override fun getInspections() = inspectionDao.findInspections()
        .map { inspections -> inspections.map { it.toDomainModel() } }

    /**
     * filterNotNull makes the flow stay silent while the inspection is absent, so collectors never
     * receive null.
     */
    override fun getInspection(inspectionId: String) = inspectionDao.findInspectionByIdWthVessel(inspectionId)
        .filterNotNull()
        .map { it.toFullInspection() }

    /**
     * Fetches the vessel's crew from the server and caches it locally before generating the
     * inspection. The new row is then read back by id from the first emission of the DAO flow.
     */
    override suspend fun createInspection(vesselId: Int, template: InspectionTemplate2, user: User): Inspection2 {
        logger.info { "Create inspection" }

        val jwt = Jwt.create(user.accessToken)
        // Uses the token's "name" claim and falls back to "noname" when the claim is absent or not
        // a string.
        val userName = jwt.payload.getClaim("name")?.asString ?: "noname"

        val crew = gqlClient.queryCrewByVesselId(vesselId)
        val crewDbos = crew.map { it.toCrewDbo(vesselId) }
        crewDao.insertVesselCrew(crewDbos)

        val inspectionId = inspectionGenerator.createInspection(user.id, userName, vesselId, template)
        return inspectionDao.findInspectionById(inspectionId)
            .first()
            ?.toDomainModel()!!
    }

    override suspend fun areFormsExist(inspectionId: String): Boolean {
        return inspectionDao.isFormsLoaded(inspectionId)
    }

    /**
     * Copies only the general header fields into the stored row. Ports are stored by their key, so
     * a null port writes null.
     */
    override suspend fun updateInspection(inspection: FullInspection) {
        logger.trace { "Update inspection general" }
        val inspectionId = inspection.inspection.id
        val embarkDate = inspection.fields.embarkDate
        val disembarkDate = inspection.fields.disembarkDate
        val embarkPort = inspection.fields.embarkPort?.key
        val disembarkPort = inspection.fields.disembarkPort?.key
        val ownSuperintendent = inspection.fields.ownSuperintendent
        val type = inspection.fields.type
        inspectionDao.updateInspection(embarkDate, embarkPort, disembarkDate, disembarkPort, ownSuperintendent, type, inspectionId)
    }

    override suspend fun syncInspections(userId: String) {
        logger.info { "Sync inspections" }

        // first() takes a one-time snapshot of the flagged ids rather than following later
        // changes.
        val deletedInspections = inspectionDao.findDeletedInspectionIds()
            .first()
        // Order matters per inspection: the photo cleanup looks up forms, sections, tasks and
        // photos through local rows, so it must run before deleteInspection removes the row.
        deletedInspections.forEach { inspectionId ->
            inspectionUploader.deleteInspection(inspectionId)
            logger.info { "Inspection $inspectionId deleted from remote db" }

            deleteInspectionLocalPhotoFiles(inspectionId)

            // The vessel id is read before the row is deleted, so that vessel's cached crew can be
            // cleared too.
            val vessel = inspectionDao.findInspectionByIdWthVessel(inspectionId).first()!!.vessel_id
            crewDao.deleteCrewByVessel(vessel)

            inspectionDao.deleteInspection(inspectionId)
            logger.info { "Inspection $inspectionId deleted from local db" }
        }

        logger.info { "Fetch inspections for $userId" }
        val inspections = gqlClient.queryGetInspections(userId)
        logger.info { "Fetched ${inspections.size} inspections" }
        // A record that fails to map is logged and dropped, so one bad record does not stop the
        // whole sync.
        val dbos = inspections.mapNotNull { gqlInspection ->
            try {
                gqlInspection.toEntity()
            } catch (e: Throwable) {
                logger.warn { "Unable to map gql inspection ${gqlInspection.id} to local entity. $e" }
                null
            }
        }
        // Keep only inspections that are not stored locally yet and whose vessel is known
        val missing = buildList {
            dbos.forEach { dbo ->
                val existing = inspectionDao.findInspectionById(dbo.id).firstOrNull()
                if (existing != null) logger.trace { "Inspection ${dbo.id} is already present in local db" }

                val vessel = inspectionDao.findVesselById(dbo.vessel_id).firstOrNull()
                if (vessel == null) logger.info { "Inspection ${dbo.id} vessel is not present. It won't be saved" }

                // A record is inserted only if both checks pass. For example, among three fetched
                // records (one already stored, one whose vessel is not stored, one new with a
                // known vessel), only the third is inserted.
                if (existing == null && vessel != null) add(dbo)
            }
        }
        logger.info { "Inspections from backend will be saved: ${missing.size}" }
        inspectionDao.insertInspections(missing)
    }

    override suspend fun downloadInspection(inspectionId: String) {
        logger.info { "Download inspection $inspectionId" }
        // A null result from the query turns into an IllegalStateException carrying the id.
        val inspection = gqlClient.queryGetInspection(inspectionId) ?: error("Unable to find inspection $inspectionId")

        // The template is saved before the inspection that is built from it.
        inspectionSaver.saveTemplate(inspection)
        inspectionSaver.saveInspection(inspection)
    }

    override suspend fun markAsDeleted(inspectionId: String) {
        logger.info { "Mark inspection as deleted $inspectionId" }
        inspectionDao.markInspectionAsDeleted(inspectionId)
    }

    override suspend fun sendInspection(inspectionId: String) {
        inspectionUploader.sendInspection(inspectionId)
    }

    /**
     * Walks forms, then sections, then tasks, then photos for one inspection. It deletes local
     * photo files only under AuditMainChecklistForms or VirInspectionFormsV1 forms and
     * AuditMainChecklistSection or VirMainChecklist sections, and each level reads just the first
     * emission of its flow.
     */
    private suspend fun deleteInspectionLocalPhotoFiles(inspectionId: String) {
        inspectionDao.findFormByInspection(inspectionId)
            .map { forms ->
                forms.filter { f ->
                    when (f.form_type) {
                        FormType.AuditMainChecklistForms,
                        FormType.VirInspectionFormsV1,
                        -> true

                        else -> false
                    }
                }
            }
            .first()
            .forEach { form ->
                val sections = inspectionDao.findSections(form.id)
                    .first()
                    .filter { s ->
                        when (s.section_type) {
                            SectionType2.AuditMainChecklistSection,
                            SectionType2.VirMainChecklist,
                            -> true

                            else -> false
                        }
                    }
                sections.forEach { section ->
                    val tasks = taskDao.findTasksBySectionId(section.id, null).first()
                    tasks.forEach { task ->
                        val photos = photoDao.findPhotoAttachmentsByTaskId(task.id).first()
                        photos.forEach { photo ->
                            val uri = photo.local_uri ?: return@forEach
                            fileReader.deleteFile(uri)
                        }
                    }
                }
            }
    }

    /**
     * Emits null when no inspection is linked to the task, instead of filtering it out as
     * getInspection does.
     */
    override fun getInspectionForTask(taskId: String) = inspectionDao
        .findInspectionByTaskId(taskId)
        .map { it?.toDomainModel() }
}
