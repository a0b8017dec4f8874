/*
 * Writes one form and section under inspection i1, with three general tasks straight into the
 * database: t1 with one simple field per result type, t2 a crew list, and t3 a record task with
 * two fields. It also writes two crew rows, one auditor, a country and a port. The tests then
 * drive the task, crew picker and record view models, which share these rows. They check the UI
 * state, its filledResults validations, and in one case the stored is_completed column. The last
 * test leaves the view models aside and asks TaskRepositoryImpl directly for each task's
 * successor.
 */
package com.bradador.safeview.ui.general

import com.bradador.safeview.data.database.AuditorDbo
import com.bradador.safeview.data.database.FormDbo
import com.bradador.safeview.data.database.SectionDbo
import com.bradador.safeview.data.database.TaskDbo
import com.bradador.safeview.data.database.VesselCrewDbo
import com.bradador.safeview.data.evidence.PhotoAttachmentDao
import com.bradador.safeview.data.inspection.task.GeneralTask
import com.bradador.safeview.data.inspection.task.GeneralTaskType
import com.bradador.safeview.data.inspection.task.TaskDao
import com.bradador.safeview.data.inspection.task.TaskRepositoryImpl
import com.bradador.safeview.data.inspection.task.TaskResultTemplate
import com.bradador.safeview.data.inspection.task.TaskResultType
import com.bradador.safeview.data.port.Port
import com.bradador.safeview.data.port.PortDao
import com.bradador.safeview.data.vessel.Vessel
import com.bradador.safeview.data.vessel.VesselDao
import com.bradador.safeview.interactor.task.general.GeneralTaskValidation
import com.bradador.safeview.model.audit.FormType
import com.bradador.safeview.model.audit.SectionType2
import com.bradador.safeview.model.audit.TaskType2
import com.bradador.safeview.ui.StartedApp
import com.bradador.safeview.ui.crew.SelectCrewArgs
import com.bradador.safeview.ui.crew.SelectCrewUiAction
import com.bradador.safeview.ui.crew.SelectCrewUiState
import com.bradador.safeview.ui.crew.SelectCrewViewModel
import com.bradador.safeview.ui.general.record.RecordUiAction
import com.bradador.safeview.ui.general.record.RecordViewModel
import com.bradador.safeview.ui.general.task.GeneralTaskUiAction
import com.bradador.safeview.ui.general.task.GeneralTaskUiState
import com.bradador.safeview.ui.general.task.GeneralTaskViewModel
import com.soywiz.klogger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The general section's task, crew picker and record screens' view models, built by the app's component on the app's
 * database: a section of a simple task with a field of each result type (t1), a crew list task (t2) and a record
 * task (t3), on vessel 7 with two crew members, one auditor and the port of Rotterdam.
 */
@RunWith(RobolectricTestRunner::class)
class GeneralTaskScreensTest {
    private val app = StartedApp()
    private val db = app.db
    /**
     * The order of this list is load-bearing. The simple-task test pairs its value actions with
     * simple by index and lists its expected values in the same order, with crew and auditor last.
     */
    private val types = listOf(TaskResultType.Text, TaskResultType.Integer, TaskResultType.Decimal, TaskResultType.Boolean,
        TaskResultType.Date, TaskResultType.DateTime, TaskResultType.Vessel, TaskResultType.Port, TaskResultType.VesselCrew,
        TaskResultType.Auditor)
    /**
     * One template per result type, all in group "Details" and named after the type, so each field
     * differs by name and type.
     */
    private val simple = types.map { TaskResultTemplate("Details", it.name, it, false) }
    /**
     * The crew template of the list task t2. It has no group or name and is the only template
     * built with the last argument true.
     */
    private val crew = TaskResultTemplate(null, null, TaskResultType.VesselCrew, true)
    /**
     * Both record-task fields share group "Drill". A record counts as full only when Type and Date
     * both hold a value.
     */
    private val drill = TaskResultTemplate("Drill", "Type", TaskResultType.Text, false)
    private val drillDate = TaskResultTemplate("Drill", "Date", TaskResultType.Date, false)

    @Before
    fun storeSection() = db.transaction {
        app.storeInspection(weightSum = 0, weightedScoreSum = 0)
        // Form f1 hangs off inspection i1 and section s1 off form f1. The task helper puts every
        // task into s1.
        db.formsQueries.insertOrUpdate(FormDbo("f1", "ft1", "i1", "People", null, FormType.AuditGeneralForms, 1, 0.0, 0, 0))
        db.sectionsQueries.insertOrUpdate(SectionDbo("s1", "f1", "st1", "People", SectionType2.AuditGeneralSection, 1, 0.0, 0, 0))
        task("t1", 1, GeneralTaskType.Simple, simple)
        // t2 is the only task given a min value.
        task("t2", 2, GeneralTaskType.List, listOf(crew), min = 1)
        task("t3", 3, GeneralTaskType.Record, listOf(drill, drillDate))
        // Both crew rows end in 7, the vessel the crew picker draws its options from in these
        // tests.
        db.vesselCrewQueries.insertOrReplace(VesselCrewDbo(1, "Kenji", "Sato", "Master", 7))
        db.vesselCrewQueries.insertOrReplace(VesselCrewDbo(2, "Elena", "Rossi", "Cook", 7))
        db.auditorQueries.insertOrReplace(AuditorDbo("a1", "Alex", "Morgan", "amorgan"))
        db.countriesQueries.upsert("Netherlands")
        // The port's id, the last argument, is the same id the port action below sends.
        db.portsQueries.upsert("Rotterdam", "Netherlands", "NL", "RTM", false, "NLRTM")
    }

    /**
     * The task type id is derived as "tt-" plus the task id, order sets the position in the
     * section, and min is stored only when passed.
     */
    private fun task(id: String, order: Int, type: GeneralTaskType, templates: List<TaskResultTemplate>, min: Int? = null) =
        db.tasksQueries.insertOrUpdate(TaskDbo(id, "s1", "tt-$id", "", order, TaskType2.AuditGeneralTask, "Question $id", null,
            type, null, min, null, templates, null, false))

    private fun taskScreen(taskId: String) = app.viewModel(GeneralTaskViewModel::class.java, "taskId" to taskId)

    /**
     * Sends the action and returns the first state that meets until, so callers can assert on the
     * state that caused the wait to end.
     */
    private fun GeneralTaskViewModel.act(action: GeneralTaskUiAction, until: (GeneralTaskUiState) -> Boolean): GeneralTaskUiState {
        onUiAction(action)
        return with(app) { await(uiState, until) }
    }

    private fun crewPicker(taskId: String, template: TaskResultTemplate) =
        app.viewModel(SelectCrewViewModel::class.java, "args" to SelectCrewArgs(taskId, template))

    /** Picks the crew member or auditor of that name once the picker offers it. */
    private fun SelectCrewViewModel.pick(name: String) {
        // The cast fails the test if the picker is in another state. single throws unless exactly
        // one option's value equals the name.
        val state = with(app) { await(uiState) } as SelectCrewUiState.GeneralTaskCrewUiState
        onUiAction(SelectCrewUiAction.SelectCrew(state.crewOptions.single { it.value == name }))
    }

    private fun SelectCrewViewModel.awaitPicks(until: (SelectCrewUiState.GeneralTaskCrewUiState) -> Boolean) =
        with(app) { await(uiState) { until(it as SelectCrewUiState.GeneralTaskCrewUiState) } } as SelectCrewUiState.GeneralTaskCrewUiState

    @Test
    fun `a simple task stores a value of each result type and is completed once every field has one`() {
        val screen = taskScreen("t1")
        assertEquals(listOf(GeneralTaskValidation.NotAllFieldsFilled), with(app) { screen.await(screen.uiState) }.filledResults)
        val template = { type: TaskResultType -> simple.single { it.resultType == type } }
        // Each action's index picks its template. For example, index 2 is the Decimal action and
        // waits until simple[2], the Decimal template, holds a result. Reordering either list
        // breaks the pairing.
        listOf(
            GeneralTaskUiAction.ChangeText(template(TaskResultType.Text), "Deck and engine"),
            GeneralTaskUiAction.ChangeInteger(template(TaskResultType.Integer), 21),
            GeneralTaskUiAction.ChangeDecimal(template(TaskResultType.Decimal), 7.5),
            GeneralTaskUiAction.ChangeBoolean(template(TaskResultType.Boolean), false),
            GeneralTaskUiAction.ChangeDate(template(TaskResultType.Date), LocalDate(2026, 12, 15)),
            GeneralTaskUiAction.ChangeDateTime(template(TaskResultType.DateTime), LocalDateTime(2026, 12, 16, 9, 30)),
            // The vessel picker hands back the vessel's id alone.
            GeneralTaskUiAction.ChangeVessel(template(TaskResultType.Vessel), Vessel(7, null, "", "", null)),
            GeneralTaskUiAction.ChangePort(template(TaskResultType.Port), Port("NLRTM", "Rotterdam")),
        ).forEachIndexed { index, action ->
            screen.act(action) { (it.task as GeneralTask.SimpleTask).templatesWithResults[simple[index]] != null }
        }
        // Crew and auditor fields are filled through the picker screen, not through a task action,
        // and are chosen by the shown "first last" name.
        crewPicker("t1", template(TaskResultType.VesselCrew)).pick("Kenji Sato")
        crewPicker("t1", template(TaskResultType.Auditor)).pick("Alex Morgan")

        // Completion is awaited only after the crew and auditor picks, the last two of the ten
        // fields.
        val done = with(app) { screen.await(screen.uiState) { it.task.definition.isCompleted } }
        assertEquals(emptyList<GeneralTaskValidation>(), done.filledResults)
        val results = (done.task as GeneralTask.SimpleTask).templatesWithResults
        // filledResults is empty once every field has a value.
        assertEquals(
            listOf("Deck and engine", 21, 7.5, false, LocalDate(2026, 12, 15), LocalDateTime(2026, 12, 16, 9, 30), "Aurora",
                "Rotterdam", "Kenji Sato", "Alex Morgan"),
            simple.map { results.getValue(it)!! }.map {
                // listOfNotNull(...).single() checks that exactly one value slot of each result is
                // set. The vessel is compared by name, which is read from the stored vessel row,
                // since the action sent only id 7 with blank fields. Crew and auditor picks both
                // land in crew.
                listOfNotNull(it.text, it.integer, it.decimal, it.boolean, it.date, it.dateTime, it.vessel?.name, it.port?.name,
                    it.crew).single()
            },
        )
        // Checks the stored is_completed column, not just the screen's state.
        assertEquals(true, db.tasksQueries.findById("t1").executeAsOne().is_completed)
    }

    @Test
    fun `the crew picker adds crew to a list task, offers only the others, and removes a pick`() {
        val picker = crewPicker("t2", crew)
        picker.pick("Kenji Sato")
        picker.pick("Elena Rossi")
        // The list task counts as completed once two picks are stored.
        val both = picker.awaitPicks { it.relevantResults.size == 2 && it.task.definition.isCompleted }
        // After both picks no options are left, because picked crew are not offered again.
        assertEquals(emptyList<Any>(), both.crewOptions)

        // A pick is removed through the relevantResults entry whose crew text matches.
        picker.onUiAction(SelectCrewUiAction.DeleteCrew(both.relevantResults.first { it.crew == "Kenji Sato" }))
        val left = picker.awaitPicks { it.relevantResults.size == 1 }
        // The removed member is offered again.
        assertEquals(listOf("Kenji Sato"), left.crewOptions.map { it.value })
        val screen = taskScreen("t2")
        // A task screen opened afterwards reads only the remaining pick from the database.
        assertEquals(listOf("Elena Rossi"), with(app) { screen.await(screen.uiState) }.task.let { it as GeneralTask.ListTask }.taskResults.map { it.crew })
    }

    @Test
    fun `a record is created, edited and deleted, and the record task is completed while it has a full record`() {
        // recordId 0 asks for a new record. The state reports id 1, so the first record of t3 gets
        // number 1.
        val created = app.viewModel(RecordViewModel::class.java, "taskId" to "t3", "recordId" to 0)
        assertEquals(1, with(app) { created.await(created.uiState) }.record.recordId)
        created.onUiAction(RecordUiAction.ChangeText(drill, "Fire"))
        with(app) { created.await(created.uiState) { it.record.templatesWithResults[drill]?.text == "Fire" } }

        // Reopening with recordId 1 edits the record created above rather than adding one.
        val edited = app.viewModel(RecordViewModel::class.java, "taskId" to "t3", "recordId" to 1)
        with(app) { edited.await(edited.uiState) }
        edited.onUiAction(RecordUiAction.ChangeDate(drillDate, LocalDate(2026, 12, 1)))
        val screen = taskScreen("t3")
        // The task is completed only once the single record has both Type and Date.
        val complete = with(app) { screen.await(screen.uiState) { it.task.definition.isCompleted } }
        val record = (complete.task as GeneralTask.RecordTask).records.single()
        assertEquals(listOf("Fire", LocalDate(2026, 12, 1)), listOf(record.templatesWithResults[drill]?.text, record.templatesWithResults[drillDate]?.date))

        // Deleting the last record must both empty the list and clear completion.
        val deleted = screen.act(GeneralTaskUiAction.DeleteRecord(record)) {
            (it.task as GeneralTask.RecordTask).records.isEmpty() && !it.task.definition.isCompleted
        }
        // With no records left, the state reports both a missing field and too few records.
        assertEquals(listOf(GeneralTaskValidation.NotAllFieldsFilled, GeneralTaskValidation.MoreRecordsRequired), deleted.filledResults)
    }

    @Test
    fun `a record task with one full record and one missing a field is not completed`() {
        val full = app.viewModel(RecordViewModel::class.java, "taskId" to "t3", "recordId" to 0)
        with(app) { full.await(full.uiState) }
        full.onUiAction(RecordUiAction.ChangeText(drill, "Fire"))
        with(app) { full.await(full.uiState) { it.record.templatesWithResults[drill]?.text == "Fire" } }
        full.onUiAction(RecordUiAction.ChangeDate(drillDate, LocalDate(2026, 12, 1)))
        val screen = taskScreen("t3")
        with(app) { screen.await(screen.uiState) { it.task.definition.isCompleted } }

        // recordId 0 again adds a second record and does not reopen the first.
        val partial = app.viewModel(RecordViewModel::class.java, "taskId" to "t3", "recordId" to 0)
        with(app) { partial.await(partial.uiState) }
        partial.onUiAction(RecordUiAction.ChangeText(drill, "Flood"))
        val state = with(app) {
            screen.await(screen.uiState) { state -> (state.task as GeneralTask.RecordTask).records.any { it.templatesWithResults[drill]?.text == "Flood" } }
        }
        // One record lacking its Date yields NotAllFieldsFilled alone, although the other record
        // is full.
        assertEquals(listOf(GeneralTaskValidation.NotAllFieldsFilled), state.filledResults)
        // The completion reached above is lost once the partial record exists.
        with(app) { screen.await(screen.uiState) { !it.task.definition.isCompleted } }
    }

    @Test
    fun `Next leads to the task with the following order in the same section, and after the last one to none`() = runBlocking {
        // A second section with order 2 holds t4, order 4. t3's successor stays null, so the next
        // task is only looked for within t3's own section.
        db.sectionsQueries.insertOrUpdate(SectionDbo("s2", "f1", "st2", "More", SectionType2.AuditGeneralSection, 2, 0.0, 0, 0))
        db.tasksQueries.insertOrUpdate(TaskDbo("t4", "s2", "tt-t4", "", 4, TaskType2.AuditGeneralTask, "Question t4", null,
            GeneralTaskType.Instruction, null, null, null, null, null, false))
        val io = Dispatchers.IO
        // Built by hand from DAOs on Dispatchers.IO, so this test does not go through the app's
        // component.
        val tasks = TaskRepositoryImpl(Logger("test"), VesselDao(db, io), PortDao(db, io), TaskDao(db, io), PhotoAttachmentDao(db, io))
        // first() takes one emission of each flow, mapping t1, t2 and t3 to t2, t3 and null.
        assertEquals(listOf("t2", "t3", null), listOf("t1", "t2", "t3").map { tasks.getNextTask(it).first()?.id })
    }
}
