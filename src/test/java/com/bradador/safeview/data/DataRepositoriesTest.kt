/*
 * Runs the data layer end to end under Robolectric. The app's database is built through
 * DatabaseFactory, and the GraphQL client talks to a StandInServerProcess. One server process is
 * shared by every test in the class. Before each test, a tenant config pointing at that server is
 * saved and a user signs in. Their tokens are stored, and the network-backed repositories are
 * built on a client that is awaited until ready. The tests cover syncing reference data,
 * downloading, creating and uploading inspections, token refresh and photo download. Each test
 * syncs the vessels, and where needed ports and templates, that its inspections refer to before
 * touching them.
 */
package com.bradador.safeview.data

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.concurrent.futures.ResolvableFuture
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.bradador.safeview.core.data.file.AttachmentFileReader
import com.bradador.safeview.core.data.file.PlatformFileHelper
import com.bradador.safeview.data.crew.CrewDao
import com.bradador.safeview.data.crew.CrewRepositoryImpl
import com.bradador.safeview.data.database.DatabaseFactory
import com.bradador.safeview.data.database.SqlDriverProvider
import com.bradador.safeview.data.dictionary.DictionaryDao
import com.bradador.safeview.data.dictionary.DictionaryRepositoryImpl
import com.bradador.safeview.data.dictionary.QhseCode
import com.bradador.safeview.data.evidence.PhotoAttachmentDao
import com.bradador.safeview.data.evidence.PhotoAttachmentRepositoryImpl
import com.bradador.safeview.data.form.FormRepositoryImpl2
import com.bradador.safeview.data.inspection.InspectionDao
import com.bradador.safeview.data.inspection.InspectionRepositoryImpl2
import com.bradador.safeview.data.inspection.defect.DefectDao
import com.bradador.safeview.data.inspection.defect.DefectRepositoryImpl
import com.bradador.safeview.data.inspection.nonconformity.NonConformityDao
import com.bradador.safeview.data.inspection.nonconformity.NonConformityRepositoryImpl
import com.bradador.safeview.data.inspection.task.CertificateExpiryDateTask2
import com.bradador.safeview.data.inspection.task.ChecklistTaskFields
import com.bradador.safeview.data.inspection.task.GeneralTask
import com.bradador.safeview.data.inspection.task.TaskDao
import com.bradador.safeview.data.inspection.task.TaskRepositoryImpl
import com.bradador.safeview.data.network.SafeViewGraphQlClient
import com.bradador.safeview.data.network.SafeViewTokenProvider
import com.bradador.safeview.data.network.StandInServerProcess
import com.bradador.safeview.data.network.file.FileService
import com.bradador.safeview.data.network.keycloak.KeycloakService
import com.bradador.safeview.data.port.PortDao
import com.bradador.safeview.data.port.PortRepositoryImpl
import com.bradador.safeview.data.syncmanager.LastSyncDao
import com.bradador.safeview.data.syncmanager.LastSyncManagerImpl
import com.bradador.safeview.data.template.InspectionTemplateRepositoryImpl2
import com.bradador.safeview.data.template.TemplateDao
import com.bradador.safeview.data.template.toInspectionForm
import com.bradador.safeview.data.tenant.OAuthConfig
import com.bradador.safeview.data.tenant.TenantConfig
import com.bradador.safeview.data.tenant.TenantDao
import com.bradador.safeview.data.tenant.TenantRepositoryImpl
import com.bradador.safeview.data.user.UserDao
import com.bradador.safeview.data.user.UserRepositoryImpl
import com.bradador.safeview.data.vessel.VesselDao
import com.bradador.safeview.data.vessel.VesselRepositoryImpl
import com.bradador.safeview.di.NetworkModule
import com.bradador.safeview.interactor.evidence.DownloadPhotoAttachmentInteractorImpl
import com.bradador.safeview.interactor.inspection.UploadInspectionInteractorImpl2
import com.bradador.safeview.metrics.CoreMetrics
import com.bradador.safeview.model.audit.Defect
import com.bradador.safeview.model.audit.DefectCategory2
import com.bradador.safeview.model.audit.InspectionStatus
import com.bradador.safeview.model.audit.InspectionTemplateType
import com.bradador.safeview.model.audit.OperationProgress
import com.bradador.safeview.model.audit.PhotoAttachment2
import com.bradador.safeview.notification.SafeViewNotificationManager
import com.bradador.safeview.work.UploadInspectionWorker
import com.soywiz.klogger.Logger
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.LocalDate
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The repositories on the real database, built by hand as the Dagger component builds them, against
 * the stand-in server: a tenant set up and a person signed in at its token endpoint.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataRepositoriesTest {
    /**
     * Robolectric's application, used as the Context for the database driver, the file helper and
     * the notification manager.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every DAO below is built on this one database, so each repository sees the others' writes.
     */
    private val db = DatabaseFactory().createDatabase(SqlDriverProvider(app))
    /**
     * The dispatcher the DAOs are given for their queries.
     */
    private val io = Dispatchers.IO
    private val logger = Logger("test")
    /**
     * DAOs are built directly from db and io. Some are shared: photoDao goes to tasks, defects,
     * inspections and the photo repository used in the download test.
     */
    private val tenantDao = TenantDao(db, io)
    private val userDao = UserDao(db, io)
    private val inspectionDao = InspectionDao(db, io)
    private val templateDao = TemplateDao(db, io)
    private val taskDao = TaskDao(db, io)
    private val photoDao = PhotoAttachmentDao(db, io)
    /**
     * Reads and writes attachment files in the app's storage; the upload and download tests use it
     * to write and read photo bytes.
     */
    private val fileReader = AttachmentFileReader(PlatformFileHelper(app))
    private val tenants = TenantRepositoryImpl(logger, tenantDao)
    /**
     * KeycloakService is given tenantDao, the same store setUpTenantAndSignIn saves the tenant's
     * OAuth config to.
     */
    private val users = UserRepositoryImpl(KeycloakService(tenantDao), userDao)
    /**
     * Shared by every syncing repository; referenceDataIsSyncedIntoTheDatabase checks through it
     * that no initial sync remains once all resources are synced.
     */
    private val lastSync = LastSyncManagerImpl(logger, LastSyncDao(db, io))
    /**
     * The task repository also gets the vessel and port DAOs, which lets record results carry a
     * resolved port.
     */
    private val tasks = TaskRepositoryImpl(logger, VesselDao(db, io), PortDao(db, io), taskDao, photoDao)
    private val forms = FormRepositoryImpl2(logger, inspectionDao)
    private val defects = DefectRepositoryImpl(DefectDao(db, io), photoDao, DictionaryDao(db, io))
    private val nonConformities = NonConformityRepositoryImpl(logger, NonConformityDao(db, io))

    /**
     * lateinit, because these need the signed-in client, which exists only after
     * setUpTenantAndSignIn has run.
     */
    private lateinit var client: SafeViewGraphQlClient
    private lateinit var ports: PortRepositoryImpl
    private lateinit var vessels: VesselRepositoryImpl
    private lateinit var crew: CrewRepositoryImpl
    private lateinit var dictionaries: DictionaryRepositoryImpl
    private lateinit var templates: InspectionTemplateRepositoryImpl2
    private lateinit var inspections: InspectionRepositoryImpl2

    /**
     * Runs before each test, so every test starts with a saved tenant, a stored user and a ready
     * client.
     */
    @Before
    fun setUpTenantAndSignIn() = runBlocking {
        // The server's base URL; the OAuth endpoints are built on it, so they follow whatever port
        // the server got.
        val base = server.baseUrl
        // The client below is built from tenants and users, so the tenant config and the user must
        // both be stored before it.
        tenants.saveTenantConfig(
            TenantConfig(
                "Stand-in Shipping DEV", server.graphqlUrl,
                OAuthConfig("$base/auth/authorize", "$base/auth/token", StandInServerProcess.CLIENT_ID,
                    StandInServerProcess.REDIRECT_URI, "code", "openid profile"),
            )
        )
        // Signs in at the server directly and stores the tokens as the app's user, bypassing the
        // OAuth redirect flow.
        val tokens = server.signIn()
        users.saveUser(tokens.accessToken, tokens.refreshToken)
        // Wired through NetworkModule as in the app, with NoMetrics so that no Firebase is needed.
        client = NetworkModule.apolloClient(logger, tenants, users, NoMetrics).awaitReady()
        // These repositories are built anew for each test because they take the client.
        ports = PortRepositoryImpl(logger, PortDao(db, io), lastSync, client)
        vessels = VesselRepositoryImpl(logger, VesselDao(db, io), lastSync, client)
        crew = CrewRepositoryImpl(logger, CrewDao(db, io), lastSync, client)
        dictionaries = DictionaryRepositoryImpl(logger, DictionaryDao(db, io), lastSync, client)
        templates = InspectionTemplateRepositoryImpl2(logger, templateDao, inspectionDao, lastSync, client)
        // The inspection repository also gets FileService and fileReader, which the upload test
        // relies on to send photo bytes.
        inspections = InspectionRepositoryImpl2(logger, NoMetrics, templateDao, inspectionDao, CrewDao(db, io), taskDao,
            photoDao, FileService(), fileReader, client)
    }

    /**
     * The signed-in user; !! makes the test fail if setUp stored none.
     */
    private suspend fun user() = users.getCurrentUser().first()!!

    @Test
    fun referenceDataIsSyncedIntoTheDatabase() = runBlocking {
        ports.syncCountries(force = true)
        vessels.syncVessels(force = true)
        crew.syncAuditors(force = true)
        dictionaries.syncNonConformityDictionaries(force = true)
        dictionaries.syncDefectDictionaries(force = true)
        // syncTemplates returns a progress flow; toList collects it, which is what drives the
        // sync, and its last value must be finished.
        assertEquals(OperationProgress.finished, templates.syncTemplates(force = true, virOnly = false).toList().last())

        // With every resource synced, lastSync no longer reports that an initial sync is needed.
        assertFalse(lastSync.isInitialSyncRequired().first())
        // Each comparison sorts both sides, so only the set of values counts, not the order in
        // which the server or the DAO returns them.
        assertEquals(client.queryCountries().map { it.key }.sorted(),
            ports.getCountriesWithPorts().first().flatMap { it.ports.map { port -> port.key } }.sorted())
        // Vessels are compared as (name, type) pairs sorted by name.
        assertEquals(client.queryVessels()!!.map { it.name to it.type }.sortedBy { it.first },
            vessels.getVessels().first().map { it.name to it.vesselType }.sortedBy { it.first })
        assertEquals(client.queryCrewByTechGroup().map { it.user_name }.sorted(), crew.getAuditors().first().map { it.userName }.sorted())
        // The dictionary queries return nullable results; !! turns a missing answer into a test
        // failure.
        val causes = client.getNonConformityDictionaries()!!
        assertEquals(causes.root_cause.map { it.name }.sorted(), dictionaries.getRootCauses().first().map { it.name }.sorted())
        assertEquals(causes.measures.map { it.name }.sorted(), dictionaries.getMeasures().first().map { it.name }.sorted())
        val defectDictionaries = client.getDefectDictionaries()!!
        assertEquals(defectDictionaries.psc_codes.map { it.code }.sorted(), dictionaries.getPscCodes().first().map { it.code }.sorted())
        assertEquals(defectDictionaries.qhse_code.map { it.code }.sorted(), dictionaries.getQhseCodes().first().map { it.code }.sorted())

        // Every template the server offers, each with all its forms, sections and task templates.
        val stored = templates.getInspectionTemplates().first()
        // The stored template ids must equal the ids the server lists when virOnly is false.
        assertEquals(client.queryInspectionTemplates(virOnly = false).map { it.id }.sorted(), stored.map { it.id }.sorted())
        stored.forEach { template ->
            assertTrue(templates.isSupported(template.id))
            val metas = client.queryInspectionTemplateSection(template.id)
            val rows = inspectionDao.findFormTemplatesWithSections(template.id).first()
            // The server's section metas and the rows counted by countByInspectionTemplateId must
            // be equal in number.
            assertEquals(metas.size, templateDao.countByInspectionTemplateId(template.id))
            // The form-with-section rows must number the sum of forms across all metas after
            // toInspectionForm.
            assertEquals(metas.sumOf { it.toInspectionForm().forms.size }, rows.size)
            // id_ is a row's section id; each of those sections must have at least one task
            // template.
            assertTrue(rows.all { db.taskTemplateQueries.findBySectionId(it.id_).executeAsList().isNotEmpty() })
        }
    }

    @Test
    fun templateSyncFinishesWhenTheServerHasNoTemplates() = runBlocking {
        // The stand-in server always has templates, so a bare HTTP server gives the empty answer.
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Answers every request on the GraphQL path with an empty template list, whatever the
        // query.
        http.createContext("/v1/graphql") { exchange ->
            val body = """{"data":{"inspection_templates":[]}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        http.start()
        try {
            // A client on a fixed URL flow, using the stored user's tokens through
            // SafeViewTokenProvider.
            val empty = SafeViewGraphQlClient(logger, flowOf("http://127.0.0.1:${http.address.port}/v1/graphql"),
                SafeViewTokenProvider(users), NoMetrics).awaitReady()
            val progress = InspectionTemplateRepositoryImpl2(logger, templateDao, inspectionDao, lastSync, empty)
                .syncTemplates(force = true, virOnly = true).toList()
            // An empty server answer still ends in finished, after a single indeterminate step.
            assertEquals(listOf(OperationProgress.indeterminate, OperationProgress.finished), progress)
        } finally {
            // stop(0) shuts down at once, without waiting for open exchanges.
            http.stop(0)
        }
    }

    @Test
    fun theUsersInspectionsAreSyncedAndOneIsDownloadedWhole() = runBlocking {
        // Ports and vessels are synced before any inspection because the inspection data checked
        // below refers to them.
        ports.syncCountries(force = true)
        vessels.syncVessels(force = true)
        val userId = user().id
        // syncInspections stores the user's inspection list; downloadInspection below then fetches
        // one inspection's full tree.
        inspections.syncInspections(userId)

        val listed = inspections.getInspections().first()
        val remote = client.queryGetInspections(userId)
        // The local list must hold exactly the inspections the server has for this user.
        assertEquals(remote.map { it.id }.sorted(), listed.map { it.inspection.id }.sorted())

        // The seeded inspection: the ones other tests send have no custom defects.
        val tree = remote.map { client.queryGetInspection(it.id)!! }.first { it.defects.isNotEmpty() }
        val id = tree.id
        // Stores the inspection's forms, sections, tasks, results, defects and non-conformities,
        // each checked below against tree.
        inspections.downloadInspection(id)
        // Not sorted: forms must keep the server's order.
        assertEquals(tree.forms.map { it.id }, forms.getForms(id).first().map { it.id })
        tree.forms.flatMap { it.sections }.forEach { section ->
            assertEquals(section.tasks.map { it.id }, tasks.getSectionTasks(section.id).first().map { it.id })
            section.tasks.forEach { task ->
                assertEquals(task.task_results.map { it.id }.sorted(),
                    inspectionDao.findTaskResultsByTaskId(task.id).first().map { it.id }.sorted())
            }
        }

        // The first task whose checklist part has a defect; it has a single result that carries
        // the score.
        val checklistTask = tree.forms.flatMap { it.sections }.flatMap { it.tasks }.first { it.checklist_task?.defect != null }
        val checklist = tasks.getChecklistTask(checklistTask.id).first()
        // The cast fails the test if the task was not stored with VIR checklist fields.
        val fields = checklist.fields as ChecklistTaskFields.VirChecklistTaskFields
        assertEquals(checklistTask.task_results.single().result_score, fields.score)
        val defectId = checklistTask.checklist_task!!.defect!!.id
        assertEquals(defectId, fields.defect!!.id)
        // The defects list shows the checklist defects of category Defect (a non-conformity one is its section's evidence).
        assertEquals(tree.forms.flatMap { it.sections }.flatMap { it.tasks }.mapNotNull { it.checklist_task?.defect }
            .filter { it.category?.rawValue == "Defect" }.map { it.id }.sorted(),
            defects.getChecklistDefects(id).first().map { it.defectId }.sorted())

        val recordTask = tree.forms.flatMap { it.sections }.flatMap { it.tasks }.first { it.general_task_type == "Record" }
        val record = tasks.getGeneralTask(recordTask.id).first() as GeneralTask.RecordTask
        // Results are grouped by record_id, so the distinct sorted ids must equal the task's
        // records in their stored order.
        assertEquals(recordTask.task_results.mapNotNull { it.record_id }.distinct().sorted(), record.records.map { it.recordId })
        // Ports are resolved from the synced ports.
        val port = record.records.first().templatesWithResults.values.first { it?.port != null }!!.port!!
        assertTrue(port.name.isNotBlank())

        val certificateTask = tree.forms.flatMap { it.sections }.flatMap { it.tasks }
            .first { it.certificates_task != null && it.type == "VirCertificatesTaskDateV1" }
        val certificate = tasks.getCertificateTask(certificateTask.id).first() as CertificateExpiryDateTask2
        // Compared as text, so only the printed date counts.
        assertEquals(certificateTask.certificates_task!!.date_of_issue.toString(), certificate.dateOfIssue.toString())

        // Custom defects must keep the server's order and names.
        assertEquals(tree.defects.map { it.name }, defects.getCustomDefects(id).first().map { it.name })
        val sectionNonConformities = tree.forms.flatMap { it.sections }.mapNotNull { it.non_conformity }
        // The list holds the inspection's own non-conformities first, then the ones attached to
        // sections, in that order.
        assertEquals(tree.non_conformities.map { it.name } + sectionNonConformities.map { it.name },
            nonConformities.getNonConformityList(id).first().map { it.name })
        // Because the inspection's own non-conformities come first, this is that single one, whose
        // one image group must carry the server's photo ids.
        val nonConformity = nonConformities.getNonConformityList(id).first().first()
        val images = nonConformities.getNonConformityImagesList(nonConformity.id).first().single()
        assertEquals(nonConformity.id, images.nonConformityId)
        assertEquals(tree.non_conformities.single().non_conformity_images.single().photo_attachments.map { it.id },
            images.attachments.map { it.id })

        // Scores are recomputed from the downloaded checklist answers: each checklist task weighs in,
        // answered or not.
        val checklists = inspectionDao.findFormByInspection(id).first()
            .flatMap { inspectionDao.findSections(it.id).first() }
            .flatMap { inspectionDao.findTaskWithChecklistTask(it.id).first() }
        val scoreSum = checklists.sumOf { task ->
            task.weight * (inspectionDao.findTaskResultsByTaskId(task.id).first().single().score ?: 0)
        }
        val weightSum = checklists.sumOf { it.weight }
        // Worked example: weights 2 and 3 with scores 4 and unanswered give 2*4 + 3*0 = 8, so 8 /
        // (5 * 5.0) * 5 = 1.6.
        assertEquals(scoreSum / (weightSum * 5.0) * 5, inspectionDao.findInspectionById(id).first()!!.weighted_score, 1e-9)
    }

    @Test
    fun aCustomDefectKeepsItsQhseCode() = runBlocking {
        vessels.syncVessels(force = true)
        inspections.syncInspections(user().id)
        val inspectionId = inspections.getInspections().first().first().inspection.id
        // A custom defect built by position; the QhseCode it carries is what the later update must
        // keep.
        val defect = Defect(UUID.randomUUID().toString(), inspectionId, null, "Custom", null, DefectCategory2.Defect, null,
            "Rusty hatch", null, null, QhseCode("S1", "Safety"), null, null, null, null, null, null)
        defects.createCustomDefect(defect)
        // Round trip: Defect is a data class, so the stored details must equal the created defect
        // field for field.
        assertEquals(defect, defects.getDefectDetails(defect.id).first()!!.defect)
        // An update that changes only the name must leave the QHSE code in place.
        defects.updateDefect(defect.copy(name = "Rusty hatch cover"))
        assertEquals(QhseCode("S1", "Safety"), defects.getCustomDefects(inspectionId).first().single { it.id == defect.id }.qhseCode)
    }

    @Test
    fun anInspectionIsCreatedFromATemplateWithAllItsParts() = runBlocking {
        vessels.syncVessels(force = true)
        // toList collects the progress flow, which is what runs the template sync.
        templates.syncTemplates(force = true, virOnly = false).toList()
        val vessel = vessels.getVessels().first().first()
        val user = user()

        // Every synced template is turned into an inspection on the first vessel.
        templates.getInspectionTemplates().first().forEach { template ->
            val inspection = inspections.createInspection(vessel.id, template, user)
            // createdBy is compared with a fixed display name, and the stored row's created_by_id
            // with the signed-in user's id.
            assertEquals(listOf(template.id, "Alex Morgan", user.id), listOf(inspection.templateId, inspection.createdBy,
                inspectionDao.findInspectionById(inspection.id).first()!!.created_by_id))

            val rows = inspectionDao.findFormTemplatesWithSections(template.id).first()
            val createdForms = inspectionDao.findFormByInspection(inspection.id).first()
            // One form per distinct form template among the rows, since a form template appears
            // once for each of its sections.
            assertEquals(rows.map { it.id }.distinct().sorted(), createdForms.map { it.form_template_id }.sorted())
            val createdSections = createdForms.flatMap { inspectionDao.findSections(it.id).first() }
            // One section per row: each row's id_ is the section template id.
            assertEquals(rows.map { it.id_ }.sorted(), createdSections.map { it.section_template_id }.sorted())
            createdSections.forEach { section ->
                val taskTemplates = db.taskTemplateQueries.findBySectionId(section.section_template_id).executeAsList()
                val created = tasks.getSectionTasks(section.id).first()
                // The created tasks follow their task templates one for one, in the same order.
                assertEquals(taskTemplates.map { it.id }, created.map { it.taskTemplateId })
                // Checklist tasks carry a score to answer; certificate tasks their certificate.
                created.forEach { task ->
                    when {
                        task.type.name.contains("Checklist") -> tasks.getChecklistTask(task.id).first()
                        task.type.name.contains("Certificates") -> tasks.getCertificateTask(task.id).first()
                        else -> tasks.getGeneralTask(task.id).first()
                    }
                }
            }
        }
        // No crew sync runs in this test, yet after the inspections are created the vessel's
        // stored crew must match the server's.
        assertEquals(client.queryCrewByVesselId(vessel.id).map { it.id }.sorted(),
            crew.getVesselCrew(vessel.id).first().map { it.id }.sorted())
    }

    @Test
    fun anInspectionUploadedByTheWorkerIsStoredOnTheServerWithItsPhotos() = runBlocking {
        vessels.syncVessels(force = true)
        templates.syncTemplates(force = true, virOnly = false).toList()
        // Picks the first VIR template for which countByInspectionTemplateId gives 3.
        val template = templates.getInspectionTemplates().first()
            .first { it.type == InspectionTemplateType.VIR && templateDao.countByInspectionTemplateId(it.id) == 3 }
        val inspection = inspections.createInspection(vessels.getVessels().first().first().id, template, user())
        // All tasks of the new inspection, flattened across forms and sections.
        val allTasks = forms.getForms(inspection.id).first()
            .flatMap { forms.getSections(it.id).first() }
            .flatMap { tasks.getSectionTasks(it.id).first() }

        // One checklist task is answered, with a photo on disk and one whose file is gone.
        val checklistTask = tasks.getChecklistTask(allTasks.first { it.type.name.contains("Checklist") }.id).first()
        // 2048 bytes of a fixed pattern, so the copy fetched back later can be compared byte for
        // byte.
        val bytes = ByteArray(2048) { (it * 31).toByte() }
        val photoFile = fileReader.createEmptyFileForPhoto("photo-${UUID.randomUUID()}.jpg")
        // writeToFile reports success as a Boolean.
        assertTrue(fileReader.writeToFile(photoFile, bytes))
        // A photo for the checklist task, backed by the file just written.
        val photo = PhotoAttachment2(UUID.randomUUID().toString(), checklistTask.definition.id, null, null, photoFile, "Bridge", false, false)
        // The same photo data under a new id, pointing at a path where no file exists.
        val lost = photo.copy(id = UUID.randomUUID().toString(), localUri = "$photoFile.missing")
        val fields = (checklistTask.fields as ChecklistTaskFields.VirChecklistTaskFields)
            .copy(score = 4, remark = "Fine", photoAttachments = listOf(photo, lost))
        // The update stores the score, the remark and both photos, and marks the task definition
        // completed.
        tasks.updateChecklistTask(checklistTask.copy(definition = checklistTask.definition.copy(isCompleted = true), fields = fields))

        val certificate = tasks.getCertificateTask(allTasks.first { it.type.name == "VirCertificatesTaskDateV1" }.id).first()
            as CertificateExpiryDateTask2
        // New issue and expiry dates, which must reach the server unchanged.
        tasks.updateCertificateTask(certificate.copy(dateOfIssue = LocalDate(2023, 4, 1), dateOfExpiry = LocalDate(2028, 3, 31)))

        // doWork is called directly in this coroutine rather than through WorkManager; success
        // means the interactor reported success.
        assertEquals(ListenableWorker.Result.success(), uploadWorker(inspection.id).doWork())
        // The worker posted a notification for this inspection with the success text.
        assertEquals("Inspection sent", notified(inspection.id))

        val local = inspectionDao.findInspectionById(inspection.id).first()!!
        // After a successful send, the local status is PENDING_APPROVAL.
        assertEquals(InspectionStatus.PENDING_APPROVAL, local.status)
        // The section's weight counts every checklist task; only the answered one scores.
        val weightSum = inspectionDao.findTaskWithChecklistTask(checklistTask.definition.sectionId).first().sumOf { it.weight }
        // Worked example: an answered weight of 2 and a section weight sum of 10 give 2*4 / (10 *
        // 5.0) * 5 = 0.8.
        assertEquals(checklistTask.description.weight * 4 / (weightSum * 5.0) * 5, local.weighted_score, 1e-9)

        val sent = client.queryGetInspection(inspection.id)!!
        val sentTasks = sent.forms.flatMap { it.sections }.flatMap { it.tasks }
        // single also fails if the server returned the task twice.
        val sentChecklist = sentTasks.single { it.id == checklistTask.definition.id }
        assertEquals(4, sentChecklist.task_results.single().result_score)
        // Both photo records reach the server, including the one whose file is missing.
        assertEquals(listOf(photo.id, lost.id).sorted(), sentChecklist.photo_attachments.map { it.id }.sorted())
        val sentCertificate = sentTasks.single { it.id == certificate.definition.id }.certificates_task!!
        assertEquals(listOf("2023-04-01", "2028-03-31"),
            listOf(sentCertificate.date_of_issue.toString(), sentCertificate.date_of_expiry.toString()))

        // The photo's bytes went up to its signed URL; the one without a file stays pending.
        assertArrayEquals(bytes, FileService().downloadFile(client.generateImageUrl(photo.id)!!.originalUrl!!))
        val uploaded = photoDao.findPhotoAttachmentsByTaskId(checklistTask.definition.id).first().associate { it.id to it.is_uploaded }
        // Only the photo with a file on disk is marked uploaded in the local database.
        assertEquals(mapOf(photo.id to true, lost.id to false), uploaded)
    }

    @Test
    fun anUploadWhileTheServerIsDownIsNotifiedAndRetried() = runBlocking {
        vessels.syncVessels(force = true)
        inspections.syncInspections(user().id)
        val inspection = inspections.getInspections().first().first().inspection
        // Makes every server call during the upload fail; finally restarts the server so the later
        // tests in this class still have it.
        server.stop()
        try {
            // A failed send asks WorkManager for a retry rather than a failure.
            assertEquals(ListenableWorker.Result.retry(), uploadWorker(inspection.id).doWork())
        } finally {
            server.start()
        }
        // The notification text is passed as the assertion message, so a failure shows what was
        // actually notified.
        assertTrue(notified(inspection.id), notified(inspection.id).startsWith("Inspection not sent: "))
        // A failed send leaves the local status as it was.
        assertEquals(inspection.status, inspectionDao.findInspectionById(inspection.id).first()!!.status)
    }

    /**
     * The upload worker as the app's worker factory builds it, for one inspection.
     */
    private fun uploadWorker(inspectionId: String): UploadInspectionWorker {
        // Runs each task on the calling thread; it is used both as the background executor and
        // inside the task executor.
        val direct = { task: Runnable -> task.run() }
        // Only the input data matters here; the other parameters are empty or inert because doWork
        // is called directly.
        val parameters = WorkerParameters(UUID.randomUUID(), UploadInspectionWorker.inputDataFor(inspectionId), emptyList(),
            WorkerParameters.RuntimeExtras(), 0, 0, direct, Dispatchers.Default, WorkManagerTaskExecutor(direct),
            object : WorkerFactory() {
                // The worker factory returns null; nothing here asks it for a worker.
                override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) = null
            }, { _, _, _ -> ResolvableFuture.create() }, { _, _, _ -> ResolvableFuture.create() })
        return UploadInspectionWorker(app, parameters, UploadInspectionInteractorImpl2(logger, NoMetrics, users, inspections),
            SafeViewNotificationManager(app))
    }

    /**
     * Reads the notification Robolectric recorded with the inspection id as tag and its hashCode
     * as id, and returns its content text.
     */
    private fun notified(inspectionId: String): String = shadowOf(app.getSystemService(NotificationManager::class.java)!!)
        .getNotification(inspectionId, inspectionId.hashCode()).let { shadowOf(it).contentText.toString() }

    @Test
    fun aRefusedTokenIsRefreshedAtTheTenantsTokenEndpoint() = runBlocking {
        val before = user()
        // Makes the server refuse current tokens, so the next sync has to refresh before it can
        // succeed.
        server.expireTokens()
        // The sync hits the refused token and goes through the refresh.
        vessels.syncVessels(force = true)
        val after = user()
        // The refresh token rotates (an access token issued in the same second may read the same).
        assertEquals(before.id, after.id)
        // The user is the same, but with a new refresh token.
        assertNotEquals(before.refreshToken, after.refreshToken)

        // A refresh token the server no longer honours fails the refresh and leaves the user as stored.
        userDao.updateUser(after.accessToken, "used-up", after.id)
        try {
            // An IOException is the expected failure; any other exception type escapes and fails
            // the test.
            users.refreshToken(after.accessToken)
            fail("A refused refresh token must throw")
        } catch (expected: IOException) {
        }
        // The failed refresh writes nothing: the user reads back exactly as stored just before.
        assertEquals(after.copy(refreshToken = "used-up"), user())
    }

    /**
     * CoreMetrics that records nothing, so the client and repositories run without Firebase.
     */
    private object NoMetrics : CoreMetrics {
        override fun newTrace(name: String) = object : CoreMetrics.Trace {
            override fun start() {}
            override fun stop() {}
        }

        override fun logEvent(name: String) {}

        override fun logEvent(name: String, params: Map<String, String>) {}
    }

    @Test
    fun aPhotoOfTheServerIsDownloadedToTheDevice() = runBlocking {
        vessels.syncVessels(force = true)
        inspections.syncInspections(user().id)
        // The first inspection whose server copy has custom defects, found by querying each
        // inspection in turn.
        val id = inspections.getInspections().first().map { it.inspection.id }.first { client.queryGetInspection(it)!!.defects.isNotEmpty() }
        inspections.downloadInspection(id)
        // The first non-conformity that belongs to this inspection.
        val nonConformity = nonConformities.getNonConformityList(id).first().first { it.inspectionId == id }
        // single, twice over: the test expects exactly one image group holding exactly one photo.
        val photo = nonConformities.getNonConformityImagesList(nonConformity.id).first().single().attachments.single()

        // The interactor downloads through the photo repository and stores the file through
        // fileReader.
        val download = DownloadPhotoAttachmentInteractorImpl(logger,
            PhotoAttachmentRepositoryImpl(logger, client, FileService(), fileReader, photoDao), fileReader)
        // A target that cannot be written (its folder is a file) fails the download and stores no local file.
        val notAFolder = File(app.filesDir, "not-a-folder").apply { writeText("") }
        // The failed download returns false rather than throwing.
        assertFalse(download(photo.copy(localUri = File(notAFolder, "photo.png").path)))
        assertEquals(null, nonConformities.getNonConformityImagesList(nonConformity.id).first().single().attachments.single().localUri)
        // The same photo with its original localUri downloads successfully.
        assertTrue(download(photo))
        val stored = nonConformities.getNonConformityImagesList(nonConformity.id).first().single().attachments.single()
        // The stored file must equal stubs/server/placeholder.png, read relative to the working
        // directory.
        assertArrayEquals(File("stubs/server/placeholder.png").readBytes(), fileReader.readFile(stored.localUri!!))
    }

    companion object {
        /**
         * One server process for the whole class, started before the first test and closed after
         * the last.
         */
        private lateinit var server: StandInServerProcess

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServerProcess()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.close()
        }

        /**
         * The client builds its ApolloClient in the background and refuses calls until then.
         */
        private fun SafeViewGraphQlClient.awaitReady() = apply {
            // Reads the private apolloClientFlow by reflection, so renaming that field breaks
            // every test here.
            val apolloClients = SafeViewGraphQlClient::class.java.getDeclaredField("apolloClientFlow")
                .apply { isAccessible = true }.get(this) as StateFlow<*>
            // Waits up to 10 seconds for a non-null ApolloClient; after that, withTimeout throws
            // TimeoutCancellationException.
            runBlocking { withTimeout(10_000) { apolloClients.first { it != null } } }
        }
    }
}
