/*
 * Exercises CertificateTaskViewModel without starting the activity: StartedApp's database is
 * filled with one inspection holding a certificates form, one section and two certificate tasks,
 * and the view model is built by the app's component with a taskId argument. Each UI action is
 * sent and then the state flow is polled until it shows the action's effect, so the steps run in
 * order. At the end the stored row is read back, to check that what the state showed also reached
 * the database.
 */
package com.bradador.safeview.ui.certificate

import androidx.lifecycle.viewModelScope
import com.bradador.safeview.data.database.CertificateTaskDbo
import com.bradador.safeview.data.database.FormDbo
import com.bradador.safeview.data.database.SectionDbo
import com.bradador.safeview.data.database.TaskDbo
import com.bradador.safeview.interactor.task.certificate.CertificateTaskValidation2.DateOfExpiryRequired
import com.bradador.safeview.interactor.task.certificate.CertificateTaskValidation2.DateOfIssueRequired
import com.bradador.safeview.model.audit.FormType
import com.bradador.safeview.model.audit.SectionType2
import com.bradador.safeview.model.audit.TaskType2
import com.bradador.safeview.ui.StartedApp
import com.bradador.safeview.ui.certificate.task.CertificateTaskUiAction
import com.bradador.safeview.ui.certificate.task.CertificateTaskUiState
import com.bradador.safeview.ui.certificate.task.CertificateTaskViewModel
import com.bradador.safeview.ui.general.task.NextTaskButtonAction
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The certificate task screen's view model, built by the app's component on the app's database.
 */
@RunWith(RobolectricTestRunner::class)
class CertificateTaskScreenTest {
    /**
     * Not launched: only the database and view models built from the activity's component are
     * used.
     */
    private val app = StartedApp()
    private val db = app.db

    private fun storeCertificates() = db.transaction {
        // Both sums are zero, so storeInspection stores a weighted score of 0.0 rather than
        // dividing by zero.
        app.storeInspection(weightSum = 0, weightedScoreSum = 0)
        db.formsQueries.insertOrUpdate(FormDbo("f1", "ft1", "i1", "Certificates", null, FormType.VirInspectionCertificatesFormsV1, 1, 0.0, 0, 0))
        db.sectionsQueries.insertOrUpdate(SectionDbo("s1", "f1", "st1", "Statutory", SectionType2.VirCertificateslistV1, 1, 0.0, 0, 0))
        // forEachIndexed gives t1 order 1 and t2 order 2, so t2 is the task after t1.
        listOf("t1" to TaskType2.VirCertificatesTaskDateV1, "t2" to TaskType2.VirCertificatesTaskNextDueDateV1).forEachIndexed { index, (id, type) ->
            db.tasksQueries.insertOrUpdate(TaskDbo(id, "s1", "tt-$id", "", index + 1, type, "Certificate $id", null, null, null,
                null, null, null, null, true))
        }
        // t1 starts applicable with both copies on board and both dates set; t2's row has no
        // answers.
        db.certificateTaskQueries.insertOrUpdate(CertificateTaskDbo("c1", "t1", true, true, LocalDate(2021, 3, 1),
            LocalDate(2026, 2, 28), null, null, null, false))
        db.certificateTaskQueries.insertOrUpdate(CertificateTaskDbo("c2", "t2", null, null, null, null, null, null, null, true))
    }

    @Test
    fun `a certificate task is edited, validated and stored, and Next offers the following task`() {
        storeCertificates()
        // The pair becomes the SavedStateHandle entry the view model reads its task id from.
        val screen = app.viewModel(CertificateTaskViewModel::class.java, "taskId" to "t1")
        // Sends an action, then waits until the state passes until and returns that state, so each
        // step sees its own effect.
        val act = { action: CertificateTaskUiAction, until: (CertificateTaskUiState) -> Boolean ->
            screen.onUiAction(action)
            with(app) { screen.await(screen.uiState, until) }
        }
        // Starts collecting the state and waits for the first loaded content before any action is
        // sent.
        with(app) { screen.await(screen.uiState) }
        // nextTaskAction is collected as a screen would collect it, then polled by until for ten
        // seconds at most.
        screen.viewModelScope.launch { screen.nextTaskAction.collect {} }
        // The next task is t2, the one with the next order in the same section.
        assertEquals("t2", app.until { (screen.nextTaskAction.value as? NextTaskButtonAction.OpenNextTask)?.task?.id })

        act(CertificateTaskUiAction.NotApplicableChanged(true)) { it.task.isNotApplicable }
        // Back to applicable, the answers are cleared and the dates are asked for.
        val reopened = act(CertificateTaskUiAction.NotApplicableChanged(false)) { !it.task.isNotApplicable }
        // Both dates are required again, expiry listed before issue in the overall issues.
        assertEquals(listOf(DateOfExpiryRequired, DateOfIssueRequired), reopened.validationResult.issues)
        assertEquals(listOf(DateOfIssueRequired), reopened.validationResult.dateOfIssueIssues)
        // A task with open validation issues is not completed.
        assertEquals(false, reopened.task.definition.isCompleted)

        act(CertificateTaskUiAction.OriginalOnBoardChanged(true)) { it.task.originalOnBoard == true }
        act(CertificateTaskUiAction.ElectronicCopyOnBoardChanged(false)) { it.task.electronicCopyOnBoard == false }
        // The issue date alone clears its own issue; the expiry date is still required.
        val issued = act(CertificateTaskUiAction.DateOfIssueChanged(LocalDate(2025, 1, 2))) { it.validationResult.dateOfIssueIssues.isEmpty() }
        assertEquals(listOf(DateOfExpiryRequired), issued.validationResult.dateOfExpiryIssues)
        val done = act(CertificateTaskUiAction.DateOfExpiryChanged(LocalDate(2030, 1, 1))) { it.validationResult.issues.isEmpty() }
        // With no issues left the task counts as completed.
        assertEquals(true, done.task.definition.isCompleted)

        // The stored row must match every answer given through the screen, completion included.
        val stored = db.tasksQueries.findCertificateTask("t1").executeAsOne()
        assertEquals(listOf(false, true, false, LocalDate(2025, 1, 2), LocalDate(2030, 1, 1), true),
            listOf(stored.not_applicable, stored.original_on_board, stored.electronic_copy_on_board, stored.date_of_issue,
                stored.date_of_expiry, stored.is_completed))
    }
}
