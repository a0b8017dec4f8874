/*
 * Exercises SafeViewGraphQlClient and FileService over HTTP against a server process that is
 * started once for the class. Each test signs in afresh through SignedInUser. The tests read
 * reference data, filter templates, and create, fetch, list and delete an inspection built by
 * inspectionInput. They also move photo bytes through signed upload and download URLs and check
 * token refresh and error handling. newClient connects a client to a URL and a token provider,
 * then waits until the client's internal Apollo client exists, because calls made before then are
 * refused.
 */
package com.bradador.safeview.data.network

import com.apollographql.apollo.api.Input
import com.bradador.safeview.data.network.file.FileService
import com.bradador.safeview.data.network.graphql.type.ChecklistTaskInput
import com.bradador.safeview.data.network.graphql.type.DefectsInput
import com.bradador.safeview.data.network.graphql.type.FormInput
import com.bradador.safeview.data.network.graphql.type.InspectionQMSInput
import com.bradador.safeview.data.network.graphql.type.Inspection_type_enum_enum
import com.bradador.safeview.data.network.graphql.type.NonConformityImagesInput
import com.bradador.safeview.data.network.graphql.type.NonConformityInput
import com.bradador.safeview.data.network.graphql.type.PhotoAttachmentsAuditInput
import com.bradador.safeview.data.network.graphql.type.SectionsInput
import com.bradador.safeview.data.network.graphql.type.TaskInput
import com.bradador.safeview.data.network.graphql.type.TaskResultInput
import com.bradador.safeview.data.network.graphql.type.Task_result_types_enum
import com.bradador.safeview.data.network.graphql.type.VesselIndexInput
import com.bradador.safeview.data.user.User
import com.bradador.safeview.data.user.UserRepository
import com.bradador.safeview.metrics.CoreMetrics
import com.soywiz.klogger.Logger
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toInstant
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import java.io.IOException
import java.net.InetSocketAddress
import java.util.UUID

/**
 * SafeViewGraphQlClient and FileService against the stand-in server on loopback, signed in with
 * a token from the server's own token endpoint.
 */
class SafeViewGraphQlClientTest {
    /**
     * Replaced before each test, so tokens and the refresh count start fresh for every test.
     */
    private lateinit var user: SignedInUser
    private lateinit var client: SafeViewGraphQlClient

    @Before
    fun signIn() {
        user = SignedInUser(server)
        client = newClient(server.graphqlUrl, user)
    }

    @Test
    fun referenceDataIsRead() = runBlocking {
        // Every vessel must have a non-blank name and type, but crew is expected for at least one
        // vessel, not for all of them.
        val vessels = client.queryVessels()!!
        assertTrue(vessels.isNotEmpty() && vessels.all { it.name.isNotBlank() && it.type.isNotBlank() })
        assertTrue(client.queryCountries().isNotEmpty())
        assertTrue(vessels.any { client.queryCrewByVesselId(it.id).isNotEmpty() })
        assertTrue(client.queryCrewByTechGroup().all { it.user_name.isNotBlank() })
        val causes = client.getNonConformityDictionaries()!!
        assertTrue(causes.immediate_cause.isNotEmpty() && causes.root_cause.isNotEmpty() && causes.measures.isNotEmpty())
        val defects = client.getDefectDictionaries()!!
        assertTrue(defects.psc_codes.isNotEmpty() && defects.department.isNotEmpty())
    }

    @Test
    fun templatesAreFilteredAndCarryTheirSections() = runBlocking {
        // virOnly narrows the list to VIR templates; the full list must contain all of them plus
        // at least one more.
        val all = client.queryInspectionTemplates(virOnly = false)
        val vir = client.queryInspectionTemplates(virOnly = true)
        assertTrue(vir.isNotEmpty() && vir.all { it.inspection_type == "VIR" })
        assertTrue(all.map { it.id }.containsAll(vir.map { it.id }) && all.size > vir.size)

        // Makes one section query per template; the distinctness check below fails if two
        // templates return the same section id.
        val sections = all.associate { it.id to client.queryInspectionTemplateSection(it.id) }
        assertTrue(sections.values.any { it.isNotEmpty() && it.all { section -> section.forms.isNotBlank() } })
        // Each template gets only its own sections.
        val ids = sections.values.flatten().map { it.id }
        assertEquals(ids.distinct(), ids)
    }

    @Test
    fun createdInspectionIsStored() = runBlocking {
        // insertInspection answers with the stored status, which is expected to be
        // PENDING_APPROVAL.
        val sent = inspectionInput()
        assertEquals("PENDING_APPROVAL", client.insertInspection(sent).status)

        val inspection = client.queryGetInspection(sent.id)!!
        assertEquals(sent.template_id, inspection.inspection_template.id)
        // The input holds exactly one form, section and task, so single() pins each level to that
        // count.
        val task = inspection.forms.single().sections.single().tasks.single()
        assertEquals("Charts corrected?", task.question)
        val result = task.task_results.single()
        assertEquals(Task_result_types_enum.RESULT_SCORE, result.result_type)
        assertEquals(4, result.result_score)
        assertEquals(2, task.checklist_task!!.weight)
        assertNotNull(task.checklist_task!!.defect)
        assertEquals(listOf("Chart table"), task.photo_attachments.map { it.description })
        assertEquals(listOf("Loose railing"), inspection.defects.map { it.name })
        val nonConformity = inspection.non_conformities.single()
        assertEquals("Expired certificate", nonConformity.name)
        // The app reads last_update_date as a UTC time without zone.
        assertEquals(Instant.parse("2024-05-02T10:00:00Z"), (nonConformity.last_update_date + "Z").toInstant())
    }

    @Test
    fun theUsersInspectionsAreListedUntilDeleted() = runBlocking {
        val sent = inspectionInput()
        client.insertInspection(sent)
        // The listing is filtered by user id, and single picks out the new inspection from any
        // others this user already has.
        val listed = client.queryGetInspections(user.id).single { it.id == sent.id }
        assertEquals(Inspection_type_enum_enum.VIR, listed.inspection_type)
        assertEquals(sent.vessel.id, listed.vessel_id)
        assertEquals(user.id, listed.created_by_id)
        // weighted_score is compared through its string form, so it reads as 4.0 whatever scalar
        // type it arrives as.
        assertEquals(4.0, listed.weighted_score.toString().toDouble(), 0.0)

        client.deleteInspection(sent.id)
        assertFalse(client.queryGetInspections(user.id).any { it.id == sent.id })
    }

    /**
     * An id that was never created makes queryGetInspection throw GraphQlQueryException, which the
     * annotation expects.
     */
    @Test(expected = GraphQlQueryException::class)
    fun anUnknownInspectionThrows(): Unit = runBlocking {
        client.queryGetInspection(UUID.randomUUID().toString())
    }

    @Test
    fun photoGoesUpAndComesBackThroughSignedUrls() = runBlocking {
        val photoId = UUID.randomUUID().toString()
        // 3000 bytes built from index times 7, truncated to a byte, so a wrong or partial download
        // fails the array comparison.
        val bytes = ByteArray(3000) { (it * 7).toByte() }
        val files = FileService()
        // The upload URL is requested for the photo id, and the same id later yields the download
        // URL.
        files.uploadAttachment(client.uploadUrls(photoId)!!.uploadUrl!!, photoId, bytes)

        val url = client.generateImageUrl(photoId)!!.originalUrl!!
        assertArrayEquals(bytes, files.downloadFile(url))
        try {
            // Replaces every hex digit that follows signature= with x, which breaks the signature;
            // downloadFile must then throw IOException.
            files.downloadFile(url.replace(Regex("signature=[0-9a-fA-F]"), "signature=x"))
            fail("A tampered signature must be refused")
        } catch (expected: IOException) {
        }
    }

    @Test
    fun aRefusedTokenIsRefreshedOnce() = runBlocking {
        // The server now refuses the current access tokens, so the client has to call refreshToken
        // once and retry the query.
        server.expireTokens()
        assertTrue(client.queryVessels()!!.isNotEmpty())
        assertEquals(1, user.refreshes)
    }

    @Test
    fun vesselsWithoutDataThrow() {
        // The stand-in server always has vessels, so a bare HTTP server gives the answer.
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The handler answers every request on this path with HTTP 200, null data and one error,
        // so the failure has to come from the response body and not from the status.
        http.createContext("/v1/graphql") { exchange ->
            val body = """{"data":null,"errors":[{"message":"vessel service down"}]}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        http.start()
        try {
            // Port 0 lets the system pick a free port, and the bound port is read back from the
            // server's address.
            val client = newClient("http://127.0.0.1:${http.address.port}/v1/graphql", user)
            runBlocking { client.queryVessels() }
            fail("data:null must throw")
        } catch (e: GraphQlQueryException) {
            assertTrue(e.message!!.contains("vessel service down"))
        } finally {
            http.stop(0)
        }
    }

    /**
     * Builds one VIR inspection for the first VIR template and the first vessel. It holds a single
     * form, section and task with a score of 4 and a weight of 2, a checklist defect and one
     * photo, plus a custom defect and a non-conformity. Fresh random ids on each call keep
     * inspections from different tests apart.
     */
    private suspend fun inspectionInput(): InspectionQMSInput {
        val template = client.queryInspectionTemplates(virOnly = true).first()
        val vessel = client.queryVessels()!!.first()
        val id = UUID.randomUUID().toString()
        fun uuid() = UUID.randomUUID().toString()
        val task = TaskInput(
            id = uuid(), is_completed = true, order_id = 1, question = "Charts corrected?", task_template_id = uuid(),
            task_type = "VirMainChecklistV1",
            task_results = listOf(
                TaskResultInput(id = uuid(), result_type = Task_result_types_enum.RESULT_SCORE.rawValue, result_score = Input.optional(4))
            ),
            task_attachments = Input.optional(
                ChecklistTaskInput(
                    id = uuid(), max_due_date = 30, weight = 2,
                    defect = Input.optional(DefectsInput(id = uuid(), source = "Checklist", category = Input.optional("Defect")))
                )
            ),
            attachments = Input.optional(listOf(PhotoAttachmentsAuditInput(id = uuid(), description = Input.optional("Chart table"), is_deleted = false)))
        )
        val section = SectionsInput(
            id = uuid(), section = "Bridge", order_id = 1, section_template_id = uuid(), section_type = "VirMainChecklist",
            tasks = listOf(task)
        )
        // created_by_id is the signed-in user's id, which is how the listing test finds the
        // inspection through queryGetInspections.
        return InspectionQMSInput(
            created_at = LocalDateTime(2024, 5, 2, 9, 30),
            created_by = "Test Inspector",
            created_by_id = user.id,
            defects = Input.optional(listOf(DefectsInput(id = uuid(), source = "Custom", name = Input.optional("Loose railing"), due_date = Input.optional(LocalDate(2024, 6, 1))))),
            embark_date = Input.optional(LocalDate(2024, 5, 1)),
            form = listOf(FormInput(form_template_id = uuid(), id = uuid(), name = "Main checklist", order_id = 1, sections = listOf(section), type = "VirInspectionFormsV1")),
            id = id,
            template_id = template.id,
            inspection_type = "VIR",
            name = "VIR ${vessel.name}",
            non_conformities = Input.optional(
                listOf(
                    NonConformityInput(
                        id = uuid(), inspection_id = Input.optional(id), name = Input.optional("Expired certificate"),
                        last_update_date = Instant.parse("2024-05-02T10:00:00Z"),
                        non_conformity_images = Input.optional(listOf(NonConformityImagesInput(category = "NonConformity", category_ = uuid(), name = Input.optional("Evidence"))))
                    )
                )
            ),
            type = Input.optional("Port"),
            vessel = VesselIndexInput(id = vessel.id, name = vessel.name, techgroup = Input.optional(vessel.techgroup), vesselType = vessel.type),
            own_superintendent = Input.optional(true),
            weighted_score = Input.optional(4.0),
        )
    }

    /**
     * The user layer as the client sees it: one signed-in person, whose tokens are renewed at the
     * stand-in server's token endpoint.
     */
    private class SignedInUser(private val server: StandInServerProcess) : UserRepository {
        /**
         * Signs in at construction and takes the user id from the subject of the access token.
         */
        private val current = server.signIn().let {
            MutableStateFlow<User?>(User(StandInServerProcess.subject(it.accessToken), it.accessToken, it.refreshToken))
        }
        var refreshes = 0
        /**
         * Reads the current user with !!, so it throws if no user is set; nothing here ever sets
         * current to null.
         */
        val id get() = current.value!!.id

        override fun getCurrentUser(): Flow<User?> = current

        /**
         * Saving a user is not supported here, so any call throws.
         */
        override suspend fun saveUser(accessToken: String, refreshToken: String) = throw UnsupportedOperationException()

        /**
         * Ignores previousToken and always refreshes with the stored refresh token. It stores both
         * new tokens so later calls use them, and counts each call in refreshes.
         */
        override suspend fun refreshToken(previousToken: String): String {
            refreshes++
            val tokens = server.refresh(current.value!!.refreshToken)
            current.value = current.value!!.copy(accessToken = tokens.accessToken, refreshToken = tokens.refreshToken)
            return tokens.accessToken
        }
    }

    /**
     * Metrics that record nothing, so the client's traces and events have no effect.
     */
    private object NoMetrics : CoreMetrics {
        override fun newTrace(name: String) = object : CoreMetrics.Trace {
            override fun start() {}
            override fun stop() {}
        }

        override fun logEvent(name: String) {}

        override fun logEvent(name: String, params: Map<String, String>) {}
    }

    companion object {
        /**
         * Shared by all tests; it is started before the first test and closed after the last.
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

        private fun newClient(url: String, user: UserRepository): SafeViewGraphQlClient {
            // flowOf(url) gives the client one fixed endpoint for its whole life.
            val client = SafeViewGraphQlClient(Logger("test"), flowOf(url), SafeViewTokenProvider(user), NoMetrics)
            // The client builds its ApolloClient in the background and refuses calls until then.
            val apolloClients = SafeViewGraphQlClient::class.java.getDeclaredField("apolloClientFlow")
                .apply { isAccessible = true }.get(client) as StateFlow<*>
            // Waits on the private state flow until it holds a client, and fails with a timeout
            // after ten seconds.
            runBlocking { withTimeout(10_000) { apolloClients.first { it != null } } }
            return client
        }
    }
}
