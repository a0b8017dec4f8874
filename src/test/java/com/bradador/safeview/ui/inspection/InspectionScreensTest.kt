/*
 * Starts one server process for the whole class. Before each test it stores a tenant config
 * pointing at that server, signs in, and saves the user's tokens. It also writes vessel 7, two
 * countries and two ports. createAudit creates the "Internal Audit" inspection from the templates
 * screen for vessel 7, then opens its overview. The tests open section, task and general info view
 * models on that new inspection. They check the structure it was given, the forms' progress, and
 * the general info validation along with the values it stores.
 */
package com.bradador.safeview.ui.inspection

import com.bradador.safeview.data.database.VesselDbo
import com.bradador.safeview.data.database.VesselTypeDbo
import com.bradador.safeview.data.inspection.task.GeneralTask
import com.bradador.safeview.data.network.StandInServerProcess
import com.bradador.safeview.data.network.keycloak.KeycloakService
import com.bradador.safeview.data.port.Port
import com.bradador.safeview.data.tenant.OAuthConfig
import com.bradador.safeview.data.tenant.TenantConfig
import com.bradador.safeview.data.tenant.TenantDao
import com.bradador.safeview.data.tenant.TenantRepositoryImpl
import com.bradador.safeview.data.user.UserDao
import com.bradador.safeview.data.user.UserRepositoryImpl
import com.bradador.safeview.interactor.inspection.InspectionWithProgress
import com.bradador.safeview.interactor.task.general.GeneralSection
import com.bradador.safeview.model.audit.InspectionType2
import com.bradador.safeview.ui.StartedApp
import com.bradador.safeview.ui.general.info.GeneralInfoUiAction
import com.bradador.safeview.ui.general.info.GeneralInfoUiState
import com.bradador.safeview.ui.general.info.GeneralInfoViewModel
import com.bradador.safeview.ui.general.section.GeneralSectionViewModel
import com.bradador.safeview.ui.general.task.GeneralTaskUiAction
import com.bradador.safeview.ui.general.task.GeneralTaskViewModel
import com.bradador.safeview.ui.template.InspectionTemplatesAction
import com.bradador.safeview.ui.template.InspectionTemplatesViewModel
import com.soywiz.klogger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The screens of a new inspection, their view models built by the app's component: the template screen creates the
 * "Internal Audit" of the stand-in server for vessel 7, then its overview and general info work on it.
 */
@RunWith(RobolectricTestRunner::class)
class InspectionScreensTest {
    private val app = StartedApp()
    private val db = app.db

    @Before
    fun signIn() = runBlocking {
        val tenants = TenantDao(db, Dispatchers.IO)
        // The tenant's GraphQL and OAuth URLs are built from the running server's addresses, along
        // with its client id and redirect URI.
        TenantRepositoryImpl(Logger("test"), tenants).saveTenantConfig(
            TenantConfig("Stand-in Shipping DEV", server.graphqlUrl, OAuthConfig("${server.baseUrl}/auth/authorize",
                "${server.baseUrl}/auth/token", StandInServerProcess.CLIENT_ID, StandInServerProcess.REDIRECT_URI, "code", "openid profile")),
        )
        // The tokens the server issues on sign-in are saved as the current user, alongside the
        // tenant config saved above.
        val tokens = server.signIn()
        UserRepositoryImpl(KeycloakService(tenants), UserDao(db, Dispatchers.IO)).saveUser(tokens.accessToken, tokens.refreshToken)
        db.vesselsQueries.upsertVesselType(VesselTypeDbo(1, "Container Ship"))
        // Vessel 7 refers to vessel type 1, inserted just before it.
        db.vesselsQueries.upsertVessel(VesselDbo(7, "9587341", "TG1", "Aurora", 1))
        listOf("Netherlands", "Germany").forEach(db.countriesQueries::upsert)
        db.portsQueries.upsert("Rotterdam", "Netherlands", "NL", "RTM", false, "NLRTM")
        db.portsQueries.upsert("Hamburg", "Germany", "DE", "HAM", false, "DEHAM")
    }

    /** Creates the inspection from the template screen and returns its overview once it shows. */
    private fun createAudit(): Pair<InspectionViewModel, InspectionWithProgress> {
        val templates = app.viewModel(InspectionTemplatesViewModel::class.java, "vesselId" to 7)
        // The sync a new screen starts may come before the app's GraphQL client is ready: Refresh, as a person would.
        val audit = (1..3).firstNotNullOf {
            runCatching { app.until { templates.uiState.value.templates.firstOrNull { it.template.name == "Internal Audit" } } }
                .onFailure { templates.submitAction(InspectionTemplatesAction.Refresh) }.getOrNull()
        }
        templates.submitAction(InspectionTemplatesAction.CreateInspection(audit))
        // Waits until the templates screen reports the created inspection, whose id opens the
        // overview.
        val created = app.until { templates.inspectionCreated.value?.peekContent() }
        val overview = app.viewModel(InspectionViewModel::class.java, "inspectionId" to created.id)
        // Returns the first overview state holding all three forms.
        return overview to with(app) { overview.await(overview.uiState) { it.forms.size == 3 } }
    }

    /**
     * Pairs each form's name with its progress value, for comparing whole lists.
     */
    private fun InspectionWithProgress.progress() = forms.map { it.form.name to it.progress.value }

    private fun sectionOf(form: Int, overview: InspectionWithProgress): GeneralSection {
        // Each form index opens the general section screen for that form's id.
        val section = app.viewModel(GeneralSectionViewModel::class.java, "formId" to overview.forms[form].form.id)
        return with(app) { section.await(section.uiState) }
    }

    @Test
    fun `an inspection created from a template holds all its forms, sections and tasks`() {
        val (_, overview) = createAudit()
        assertEquals(listOf("Aurora", "Internal Audit"), listOf(overview.inspection.vessel.name, overview.inspection.inspection.name))
        // A new inspection starts with every form at zero progress.
        assertEquals(listOf("General information" to 0f, "People and places" to 0f, "Audit checklist" to 0f), overview.progress())
        assertEquals(listOf("Audit details" to 6, "People and places" to 7),
            (0..1).map { sectionOf(it, overview).let { section -> section.section.section to section.tasks.size } })
        assertEquals(listOf(GeneralTask.SimpleTask::class, GeneralTask.ListTask::class, GeneralTask.RecordTask::class,
            GeneralTask.InstructionTask::class), sectionOf(1, overview).tasks.drop(3).map { it::class })
    }

    @Test
    fun `the overview counts a form's completed tasks`() {
        val (screen, overview) = createAudit()
        // The first task of the first form's section. It is expected to have exactly one field, as
        // keys.single() below requires.
        val scope = sectionOf(0, overview).tasks.first() as GeneralTask.SimpleTask
        val task = app.viewModel(GeneralTaskViewModel::class.java, "taskId" to scope.definition.id)
        with(app) { task.await(task.uiState) }
        task.onUiAction(GeneralTaskUiAction.ChangeText(scope.templatesWithResults.keys.single(), "Deck and engine"))
        // Waits on the overview opened earlier, which picks up the change made through the task
        // screen.
        val updated = with(app) { screen.await(screen.uiState) { it.forms[0].progress.value > 0f } }
        // One of the six tasks in the first form is now done, so its progress is 1f / 6, about
        // 0.167, while the other forms stay at 0.
        assertEquals(listOf("General information" to 1f / 6, "People and places" to 0f, "Audit checklist" to 0f), updated.progress())
    }

    @Test
    fun `general info asks for each missing value and an embark date before the disembark date, and stores the values`() {
        val id = createAudit().second.inspection.inspection.id
        val info = app.viewModel(GeneralInfoViewModel::class.java, "inspectionId" to id)
        // Sends an action and returns the first state meeting until.
        val act = { action: GeneralInfoUiAction, until: (GeneralInfoUiState) -> Boolean ->
            info.onUiAction(action)
            with(app) { info.await(info.uiState, until) }
        }
        // Before any input, each of the five checked fields has exactly one error.
        val empty = with(app) { info.await(info.uiState) }.validationResult
        assertEquals(listOf(empty.inspectionTypeErrors, empty.embarkPortErrors, empty.embarkDateErrors, empty.disembarkPortErrors,
            empty.disembarkDateErrors).map { it.size }, listOf(1, 1, 1, 1, 1))

        act(GeneralInfoUiAction.InspectionTypeChanged(InspectionType2.Port)) { it.inspection.fields.type == InspectionType2.Port }
        act(GeneralInfoUiAction.VesselOwnSuperintendentChanged(true)) { it.inspection.fields.ownSuperintendent }
        act(GeneralInfoUiAction.EmbarkPortChanged(Port("NLRTM", "Rotterdam"))) { it.inspection.fields.embarkPort != null }
        act(GeneralInfoUiAction.DisembarkPortChanged(Port("DEHAM", "Hamburg"))) { it.inspection.fields.disembarkPort != null }
        act(GeneralInfoUiAction.EmbarkDateChanged(LocalDate(2026, 12, 20))) { it.inspection.fields.embarkDate != null }
        // The disembark date is ten days before the embark date.
        val late = act(GeneralInfoUiAction.DisembarkDateChanged(LocalDate(2026, 12, 10))) { it.inspection.fields.disembarkDate != null }
            .validationResult
        // The order error is attached to both date fields with the same message, and no other
        // field has an error.
        assertEquals(listOf("Embark date must be before disembark date"), late.embarkDateErrors)
        assertEquals(late.embarkDateErrors, late.disembarkDateErrors)
        assertEquals(emptyList<String>(), late.inspectionTypeErrors + late.embarkPortErrors + late.disembarkPortErrors)

        // Moving the disembark date after the embark date clears every input failure.
        act(GeneralInfoUiAction.DisembarkDateChanged(LocalDate(2026, 12, 22))) { it.validationResult.inputFails.isEmpty() }
        // Read from the stored row to show the values were saved and not only held in the screen's
        // state.
        val stored = db.inspectionsQueries.findById(id).executeAsOne()
        assertEquals(listOf(InspectionType2.Port, true, "NLRTM", "DEHAM", LocalDate(2026, 12, 20), LocalDate(2026, 12, 22)),
            listOf(stored.type, stored.own_superintendent, stored.embark_port_id, stored.disembark_port_id, stored.embark_date,
                stored.disembark_date))
    }

    companion object {
        /**
         * One server for all tests of the class, set before any test runs and closed after the
         * last.
         */
        private lateinit var server: StandInServerProcess

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServerProcess()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.close()
    }
}
