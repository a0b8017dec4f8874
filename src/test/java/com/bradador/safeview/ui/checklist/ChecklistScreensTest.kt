/*
 * Exercises the checklist task and subsection view models without starting the activity, built by
 * StartedApp from the app's component on a database seeded before each test. Each step sends an
 * action, then polls the state until it shows the effect; weights and non-conformities are then
 * read straight from the database, polling for the latter because the app adds and removes them
 * after the save. The seeded sums are consistent with one another, so each recomputation can be
 * traced by hand from the task weights and scores.
 */
package com.bradador.safeview.ui.checklist

import com.bradador.safeview.data.database.ChecklistTaskDbo
import com.bradador.safeview.data.database.FormDbo
import com.bradador.safeview.data.database.NonConformityDbo
import com.bradador.safeview.data.database.SectionDbo
import com.bradador.safeview.data.database.TaskDbo
import com.bradador.safeview.data.database.TaskResultsDbo
import com.bradador.safeview.data.inspection.task.ChecklistTask2
import com.bradador.safeview.data.inspection.task.ChecklistTaskFields.VirChecklistTaskFields
import com.bradador.safeview.data.inspection.task.TaskResultType
import com.bradador.safeview.data.inspection.task.field.DateFieldKey
import com.bradador.safeview.data.inspection.task.field.EnumFieldKey
import com.bradador.safeview.data.inspection.task.field.ScoreFieldAction
import com.bradador.safeview.data.inspection.task.field.TaskField
import com.bradador.safeview.data.inspection.task.field.TaskFieldAction
import com.bradador.safeview.data.inspection.task.field.TextFieldKey
import com.bradador.safeview.data.inspection.task.field.VisualEvidenceFieldAction
import com.bradador.safeview.model.audit.DefectCategory2
import com.bradador.safeview.model.audit.FormType
import com.bradador.safeview.model.audit.SectionType2
import com.bradador.safeview.model.audit.TaskType2
import com.bradador.safeview.ui.StartedApp
import com.bradador.safeview.ui.checklist.subsection.ChecklistSubsectionUiAction
import com.bradador.safeview.ui.checklist.subsection.ChecklistSubsectionViewModel
import com.bradador.safeview.ui.checklist.subsection.TaskFilter
import com.bradador.safeview.ui.checklist.task.ChecklistTaskViewModel
import kotlinx.datetime.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.todayIn
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The checklist screens' view models, built by the app's component on the app's database: a VIR section "Navigation"
 * (Bridge: t1 weight 3 scored 4, t2 weight 1 unscored), a second VIR section (t3 weight 2 scored 5) and an audit
 * section (t4 weight 2 unanswered), stored with the weights the app computes on download.
 */
@RunWith(RobolectricTestRunner::class)
class ChecklistScreensTest {
    /**
     * Not launched: only the database and view models built from the activity's component are
     * used.
     */
    private val app = StartedApp()
    private val db = app.db

    @Before
    fun storeInspection() = db.transaction {
        // The inspection's sums are the two forms' sums together: 22 + 0 and 6 + 2, a weighted
        // score of 22 / 8 = 2.75.
        app.storeInspection(weightSum = 8, weightedScoreSum = 22)
        // The main form holds Navigation and Machinery: 12 + 10 = 22 over weights 4 + 2 = 6.
        db.formsQueries.insertOrUpdate(FormDbo("f1", "ft1", "i1", "Main checklist", null, FormType.VirInspectionFormsV1, 1, 22 / 6.0, 22, 6))
        db.formsQueries.insertOrUpdate(FormDbo("f2", "ft2", "i1", "Audit", null, FormType.AuditMainChecklistForms, 2, 0.0, 0, 2))
        // Navigation's weight sum 4 counts the unscored t2 too, so its score is 3 * 4 / 4 = 3.0.
        db.sectionsQueries.insertOrUpdate(SectionDbo("s1", "f1", "st1", "Navigation", SectionType2.VirMainChecklist, 1, 3.0, 12, 4))
        db.sectionsQueries.insertOrUpdate(SectionDbo("s2", "f1", "st2", "Machinery", SectionType2.VirMainChecklist, 2, 5.0, 10, 2))
        db.sectionsQueries.insertOrUpdate(SectionDbo("s3", "f2", "st3", "Deck", SectionType2.AuditMainChecklistSection, 1, 0.0, 0, 2))
        // Arguments: id, section, subsection, order, weight and score rank (null for no answer).
        task("t1", "s1", "Bridge", 1, 3, 4)
        task("t2", "s1", "Bridge", 2, 1, null)
        task("t3", "s2", "Engine room", 1, 2, 5)
        task("t4", "s3", "Deck", 1, 2, null, TaskType2.AuditMainChecklistTask)
    }

    private fun task(id: String, section: String, subsection: String, order: Int, weight: Int, rank: Int?,
                     type: TaskType2 = TaskType2.VirMainChecklistV1) {
        // The last argument is true exactly when a rank is stored; the subsection test relies on
        // it, listing t2 but not t1 as uncompleted.
        db.tasksQueries.insertOrUpdate(TaskDbo(id, section, "tt-$id", subsection, order, type, "Question $id", null, null,
            null, null, null, null, null, rank != null))
        db.checklistTaskQueries.insertOrUpdate(ChecklistTaskDbo("c$id", id, weight, null, null, null, null, 30, null, null, null))
        // VIR tasks take a score rank; the audit task takes a yes or no score.
        val resultType = if (type == TaskType2.VirMainChecklistV1) TaskResultType.ScoreRank else TaskResultType.ScoreEither
        db.taskResultsQueries.insertOrUpdate(TaskResultsDbo("r$id", id, null, resultType, null, null, "Task", null, null, null,
            null, null, rank, null, null, null, null, null, null, null, null))
    }

    /** The weight sum, weighted score sum and weighted score (to two places) of a section, its form and the inspection. */
    private fun weights(section: String = "s1", form: String = "f1") = listOf(
        db.sectionsQueries.findById(section).executeAsOne().let { Triple(it.weight_sum, it.weighted_score_sum, it.weighted_score) },
        db.formsQueries.findById(form).executeAsOne().let { Triple(it.weight_sum, it.weighted_score_sum, it.weighted_score) },
        db.inspectionsQueries.findById("i1").executeAsOne().let { Triple(it.weight_sum, it.weighted_score_sum, it.weighted_score) },
    ).map { it.copy(third = Math.round(it.third * 100) / 100.0) }

    /** The section's non-conformity once it is there (or gone, when not [present]): the app sees to it after the save. */
    private fun nonConformity(section: String, present: Boolean = true): NonConformityDbo? {
        // A lambda so that each call runs the query again.
        val find = { db.nonConformity2Queries.findBySectionId(section).executeAsOneOrNull() }
        // until needs a non-null value, so takeIf turns a mismatch into null and polling goes on
        // until presence matches, ten seconds at most.
        app.until { ((find() != null) == present).takeIf { it } }
        return find()
    }

    private fun taskScreen(taskId: String) = app.viewModel(ChecklistTaskViewModel::class.java, "taskId" to taskId)

    /**
     * Sends the action and returns the task from the first state that passes until.
     */
    private fun ChecklistTaskViewModel.act(action: TaskFieldAction, until: (ChecklistTask2) -> Boolean): ChecklistTask2 {
        onAction(action)
        return with(app) { await(uiState) { until(it.task) }.task }
    }

    @Test
    fun `a score recomputes the weights, a low one brings a defect, and its non-conformity goes with it`() {
        // t2 weighs 1 and starts unscored.
        val screen = taskScreen("t2")
        with(app) { screen.await(screen.uiState) }

        // A score of 2 brings a defect, whose category starts as Defect.
        val scored = screen.act(ScoreFieldAction.ChangeScore(2)) { it.fields.defect != null }
        assertEquals(DefectCategory2.Defect, scored.fields.defect!!.category)
        // Navigation: (3 * 4 + 1 * 2) / 4; the form also holds Machinery's 2 * 5, the inspection the audit's weight 2.
        assertEquals(listOf(Triple(4, 14, 3.5), Triple(6, 24, 4.0), Triple(8, 24, 3.0)), weights())
        // A plain Defect brings no section non-conformity; presence is polled because the app
        // updates it after the save.
        nonConformity("s1", present = false)

        screen.act(TaskFieldAction.ChangeEnum(EnumFieldKey.DefectCategoryKey, DefectCategory2.NonConformity)) {
            it.fields.defect?.category == DefectCategory2.NonConformity
        }
        // The non-conformity takes the section's name.
        assertEquals("Navigation", nonConformity("s1")!!.name)

        screen.act(ScoreFieldAction.ChangeScore(4)) { it.fields.defect == null }
        // A score above 3 drops the defect and the section's non-conformity.
        nonConformity("s1", present = false)
        // Navigation is now 3 * 4 + 1 * 4 = 16 over 4, a score of 4.0.
        assertEquals(Triple(4, 16, 4.0), weights().first())

        // A score of 1 brings a defect again; with the category Observation the section's
        // non-conformity is still expected.
        screen.act(ScoreFieldAction.ChangeScore(1)) { it.fields.defect != null }
        screen.act(TaskFieldAction.ChangeEnum(EnumFieldKey.DefectCategoryKey, DefectCategory2.Observation)) {
            it.fields.defect?.category == DefectCategory2.Observation
        }
        nonConformity("s1")
        // Not applicable removes the defect and its non-conformity, and the weights return to the
        // seeded values: Navigation 12 / 4 = 3.0, the form 22 / 6 rounded to 3.67, the inspection
        // 22 / 8 = 2.75.
        screen.act(ScoreFieldAction.ChangeNotApplicable(true)) { it.fields.isNotApplicable }
        nonConformity("s1", present = false)
        // A task not applicable weighs in with no score.
        assertEquals(listOf(Triple(4, 12, 3.0), Triple(6, 22, 3.67), Triple(8, 22, 2.75)), weights())
    }

    @Test
    fun `a task without a defect keeps its action and due date through a new score, and its section caps the due date`() {
        val screen = taskScreen("t1")
        with(app) { screen.await(screen.uiState) }
        // Dates are relative to today in the system time zone, so they stay valid on any run date.
        val today = Clock.System.todayIn(TimeZone.currentSystemDefault())
        screen.act(TaskFieldAction.ChangeText(TextFieldKey.ActionRequiredKey, "Renew the charts")) {
            (it.fields as VirChecklistTaskFields).softActionRequired != null
        }
        screen.act(TaskFieldAction.ChangeDate(DateFieldKey.DueDateKey, today.plus(DatePeriod(days = 10)))) {
            (it.fields as VirChecklistTaskFields).softDueDate != null
        }
        // Rescoring t1 from 4 to 5 must keep the action and the due date already entered.
        val rescored = screen.act(ScoreFieldAction.ChangeScore(5)) { (it.fields as VirChecklistTaskFields).score == 5 }.fields
        assertEquals("Renew the charts" to today.plus(DatePeriod(days = 10)),
            (rescored as VirChecklistTaskFields).run { softActionRequired to softDueDate })
        // The current state is awaited again to read the due date field and its maximum.
        val dueDate = with(app) { screen.await(screen.uiState) }.fields.filterIsInstance<TaskField.DateField>().single()
        assertEquals(today.plus(DatePeriod(days = 30)), dueDate.max)
    }

    @Test
    fun `an audit task answered no has a defect, and yes removes it with the section's non-conformity`() {
        // t4 is the audit task, weight 2 and unanswered.
        val screen = taskScreen("t4")
        with(app) { screen.await(screen.uiState) }

        // No brings a defect.
        screen.act(ScoreFieldAction.ChangeYesNoScore(false)) { it.fields.defect != null }
        screen.act(TaskFieldAction.ChangeEnum(EnumFieldKey.DefectCategoryKey, DefectCategory2.NonConformity)) {
            it.fields.defect?.category == DefectCategory2.NonConformity
        }
        nonConformity("s3")

        screen.act(ScoreFieldAction.ChangeYesNoScore(true)) { it.fields.defect == null }
        nonConformity("s3", present = false)
        // Yes scores as 5: Deck 2 * 5 = 10 over 2, and the inspection 22 + 10 = 32 over 8, a score
        // of 4.0.
        assertEquals(listOf(Triple(2, 10, 5.0), Triple(2, 10, 5.0), Triple(8, 32, 4.0)), weights("s3", "f2"))
    }

    @Test
    fun `a photo is added, described and deleted`() {
        val screen = taskScreen("t1")
        with(app) { screen.await(screen.uiState) }

        val added = screen.act(VisualEvidenceFieldAction.AddPhoto("/photos/0b6a3f7e-3c51-4d0e-9d43-5b1f8f0c2a11.jpg")) {
            it.fields.photoAttachments.isNotEmpty()
        }.fields.photoAttachments.single()
        // The photo's id is the file name without its directory and extension.
        assertEquals("0b6a3f7e-3c51-4d0e-9d43-5b1f8f0c2a11", added.id)
        val described = screen.act(VisualEvidenceFieldAction.ChangeDescription(added, "Log book")) {
            it.fields.photoAttachments.single().description == "Log book"
        }.fields.photoAttachments.single()
        screen.act(VisualEvidenceFieldAction.DeletePhoto(described)) {
            it.fields.photoAttachments.single().isDeleted
        }
        val stored = db.photoAttachmentQueries.findPhotoAttachmentByTaskId("t1").executeAsOne()
        // A deleted photo keeps its stored row, flagged deleted and not uploaded, with its
        // description.
        assertEquals(listOf("Log book", true, false), listOf(stored.description, stored.is_deleted, stored.is_uploaded))
    }

    @Test
    fun `the subsection lists all its tasks or only the uncompleted ones`() {
        // The subsection is chosen by section id and the subsection name the tasks were stored
        // with.
        val screen = app.viewModel(ChecklistSubsectionViewModel::class.java, "sectionId" to "s1", "subsection" to "Bridge")
        // Filter changes are applied asynchronously, so it waits for a state that already carries
        // the wanted filter.
        val questions = { filter: TaskFilter ->
            with(app) { screen.await(screen.uiState) { it.filter == filter } }.tasks.map { it.definition.question }
        }
        assertEquals(listOf("Question t1", "Question t2"), questions(TaskFilter.All))
        screen.onUiAction(ChecklistSubsectionUiAction.FilterTasks(TaskFilter.Uncompleted))
        // t2 is the only Bridge task stored without a rank, so only it is uncompleted.
        assertEquals(listOf("Question t2"), questions(TaskFilter.Uncompleted))
        screen.onUiAction(ChecklistSubsectionUiAction.FilterTasks(TaskFilter.All))
        assertEquals(listOf("Question t1", "Question t2"), questions(TaskFilter.All))
    }
}
