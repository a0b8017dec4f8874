/*
 * Runs the app's sign-in, first data sync and inspections list end to end with StartedApp, against
 * a StandInServerProcess. Before each test a fresh server and a freshly launched app are started,
 * the server's tenant link is opened and the login screen is awaited; after each test the server
 * is closed. Expected values are never written out: they are read from the server's own store,
 * fetched as JSON from its admin endpoint, and compared with the app's database. Every wait polls
 * through waitFor, which idles the main looper between checks so that view models and workers keep
 * running.
 */
package com.bradador.safeview.ui

import com.bradador.safeview.R
import com.bradador.safeview.data.network.StandInServerProcess
import com.bradador.safeview.data.syncmanager.LastSyncDataType
import com.bradador.safeview.model.audit.DefectCategory2
import com.bradador.safeview.ui.common.lce.Lce
import com.bradador.safeview.ui.inspection.list.InspectionsListAction
import com.bradador.safeview.ui.inspection.list.InspectionsListState
import com.bradador.safeview.ui.inspection.list.InspectionsListViewModel
import com.bradador.safeview.ui.sync.DataSyncUiState
import com.bradador.safeview.ui.sync.DataSyncViewModel
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * After the sign-in: the initial data sync and the inspections list, through the app as Android starts it, against
 * the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class SyncAndInspectionsListTest {
    /**
     * Assigned anew in start before every test and closed in stop after it, so no test sees
     * another test's server.
     */
    private lateinit var server: StandInServerProcess
    private lateinit var app: StartedApp
    /**
     * A getter rather than a stored value: app is lateinit and only assigned in start, so reading
     * it while the class is constructed would throw UninitializedPropertyAccessException.
     */
    private val db get() = app.db

    @Before
    fun start() {
        server = StandInServerProcess()
        // launch must come first: it resets WorkManager, installs a browser and goes online before
        // the activity is built.
        app = StartedApp().launch()
        // The tenant link configures the app; until it is opened the app stays on its tenant
        // screen.
        app.open(server.tenantLink)
        app.waitFor("the login screen") { app.screen == R.id.loginFragment }
    }

    @After
    fun stop() = server.close()

    /**
     * The response is closed by use once its body has been parsed; a missing body throws at the
     * !!.
     */
    private fun serverStore() = OkHttpClient().newCall(Request.Builder().url("${server.baseUrl}/admin/store").build()).execute()
        .use { Json.parseToJsonElement(it.body()!!.string()).jsonObject }

    /**
     * getValue throws when the key is absent and jsonArray or jsonObject throws when the element
     * has another shape, so a changed store layout surfaces as an exception rather than as an
     * empty list.
     */
    private fun JsonObject.list(key: String) = getValue(key).jsonArray.map { it.jsonObject }

    private fun JsonObject.string(key: String) = getValue(key).jsonPrimitive.content

    @Test
    fun `a sync that fails shows the error, the next start runs it again and stores the data`() {
        // Offline before signing in, so the sync screen is reached with the sync still waiting for
        // a network instead of already finished.
        app.setOnline(false)
        app.signIn()
        app.waitFor("the data sync") { app.screen == R.id.dataSyncFragment }
        // This view model belongs to the first activity; after restart the test reads the new
        // activity's screens and state instead.
        val failing = app.screenViewModel<DataSyncViewModel>()
        // The server is stopped before the network comes back, so the sync that the network starts
        // meets no server.
        server.stop()
        app.setOnline(true)
        // Allows 90 seconds, more than the 60 that waitFor allows by default, for the error state
        // to arrive.
        app.waitFor("the sync to fail", seconds = 90) { failing.uiState.value == DataSyncUiState.Error }
        // The screen must show exactly these two texts and nothing else.
        assertEquals(listOf("Error", "Retry"), app.texts())

        server.start()
        // restart keeps the database; because the sync never finished, the new start goes to the
        // data sync screen first, as the next assertion checks.
        app.restart()
        app.waitFor("the inspections list") { app.screen == R.id.inspectionsListFragment }
        assertEquals(R.id.dataSyncFragment, app.firstScreen)
        val store = serverStore()
        val userId = app.appState!!.user!!.id
        // The list screen can show before the inspections are stored, so their arrival is awaited
        // separately.
        app.waitFor("the user's inspections") { db.inspectionsQueries.findInspectionsAudit().executeAsList().isNotEmpty() }
        // Only inspections created by the signed-in user are expected locally, and in the same
        // order as in the server's store.
        assertEquals(store.list("inspections").filter { it.string("created_by_id") == userId }.map { it.string("id") },
            db.inspectionsQueries.findInspectionsAudit().executeAsList().map { it.id })
        // Both sides are sorted, so only the names, duplicates included, have to match, not their
        // order.
        assertEquals(store.list("vessels").map { it.string("name") }.sorted(), db.vesselsQueries.findAllVessels().executeAsList().map { it.name }.sorted())
        assertEquals(store.list("ports").size, db.countriesQueries.findCountriesWithPorts().executeAsList().size)
        assertEquals(store.list("auditors").size, db.auditorQueries.findAll().executeAsList().size)
        assertEquals(store.list("psc_codes").size, db.pscCodeQueries.findAll().executeAsList().size)
        // Each kind of data in LastSyncDataType must have a last-sync row after the sync.
        assertEquals(LastSyncDataType.values().toSet(), db.lastSyncQueries.findLastSyncs().executeAsList().map { it.type }.toSet())
    }

    @Test
    fun `the list downloads an inspection whole, and a deleted one leaves the server with the next sync`() {
        // Online this time, so the sync runs straight through to the list.
        app.signIn()
        app.waitFor("the inspections list") { app.screen == R.id.inspectionsListFragment }
        val list = app.screenViewModel<InspectionsListViewModel>()
        // Re-reads the current state on each call and gives an empty list while the state is not
        // Success.
        fun listed() = ((list.uiState.value as? Lce.Success<InspectionsListState>)?.data?.completedInspections).orEmpty()
        app.waitFor("the seeded inspection") { listed().isNotEmpty() }
        val userId = app.appState!!.user!!.id
        fun usersOnServer() = serverStore().list("inspections").filter { it.string("created_by_id") == userId }
        // single() requires the seeded store to hold exactly one inspection for this user.
        val seeded = usersOnServer().single()
        val summary = listed().single()
        // The vessel name is expected as the literal the server seeds; the status is compared by
        // enum name with the server's string.
        assertEquals(listOf(seeded.string("name"), "Northern Star", seeded.string("status")),
            listOf(summary.inspection.inspection.name, summary.inspection.vessel.name, summary.inspection.inspection.status.name))

        // The download stores the inspection's forms, sections, tasks, results, defects and
        // non-conformities checked below.
        list.onAction(InspectionsListAction.DownloadInspection(summary))
        app.waitFor("the download") { listed().single().areFormsDownloaded }
        val id = seeded.string("id")
        val forms = seeded.list("form")
        val sections = forms.flatMap { it.list("sections") }
        val tasks = sections.flatMap { it.list("tasks") }
        assertEquals(forms.map { it.string("id") }.sorted(), db.formsQueries.findByInspectionId(id).executeAsList().map { it.id }.sorted())
        assertEquals(sections.map { it.string("id") }.sorted(),
            forms.flatMap { db.sectionsQueries.findByFormId(it.string("id")).executeAsList() }.map { it.id }.sorted())
        assertEquals(tasks.map { it.string("id") }.sorted(),
            sections.flatMap { db.tasksQueries.findBySectionId(it.string("id")).executeAsList() }.map { it.id }.sorted())
        // A task whose task_results is missing or not an array counts as zero results.
        assertEquals(tasks.sumOf { (it["task_results"] as? JsonArray)?.size ?: 0 },
            tasks.sumOf { db.taskResultsQueries.findTaskResultsByTaskId(it.string("id")).executeAsList().size })
        // Checklist defects are those held in a task's attachments; 367 and 368 compare lists
        // unsorted, so order matters.
        val checklistDefects = tasks.mapNotNull { ((it["task_attachments"] as? JsonObject)?.get("defect") as? JsonObject)?.string("id") }
        assertEquals(seeded.list("defects").map { it.string("id") }, db.defectsQueries.findAllDefectsByInspectionId(id).executeAsList().map { it.id })
        assertEquals(checklistDefects, db.defectsQueries.findChecklistDefectsByInspectionId(id, DefectCategory2.values().map { it.name })
            .executeAsList().map { it.id })
        // Server non-conformities come both at inspection level and on sections; locally they are
        // split into custom and section ones, so the totals are compared.
        assertEquals(seeded.list("non_conformities").size + sections.count { it["non_conformity"] is JsonObject },
            db.nonConformity2Queries.findCustomByInspectionId(id).executeAsList().size +
                db.nonConformity2Queries.findSectionNonConformityByInspectionId(id).executeAsList().size)

        // With the server down the delete is only marked here; the next sync deletes it there, then here.
        server.stop()
        list.onAction(InspectionsListAction.DeleteInspection(listed().single()))
        app.waitFor("the inspection to leave the list") { listed().isEmpty() }
        // The deletion is recorded locally while the server still has the inspection.
        assertEquals(listOf(id), db.inspectionsQueries.findDeletedIds().executeAsList())
        // Waits for the app's own sync attempt against the stopped server to end before the server
        // is started again.
        app.waitFor("the failed sync") { ShadowLog.getLogs().any { it.msg == "Inspection sync failed" } }
        server.start()
        // The failed sync left the inspection on the server.
        assertEquals(listOf(id), usersOnServer().map { it.string("id") })
        // Only this explicit sync sends the deletion; the local row goes once the server has
        // confirmed it.
        list.onAction(InspectionsListAction.SyncInspections)
        app.waitFor("the deletion") { db.inspectionsQueries.findById(id).executeAsOneOrNull() == null }
        assertEquals(emptyList<JsonObject>(), usersOnServer())
    }
}
