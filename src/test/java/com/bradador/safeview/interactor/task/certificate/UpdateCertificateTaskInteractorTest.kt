/*
 * Drives UpdateCertificateTaskInteractorImpl2 against the fake repository and reads back the last
 * certificate task it saved. Each step passes that saved task into the next call, so the changes
 * build on each other. Completion is checked on the saved task's definition after each step.
 */
package com.bradador.safeview.interactor.task.certificate

import com.bradador.safeview.data.inspection.task.CertificateExpiryDateTask2
import com.bradador.safeview.data.inspection.task.CertificateNextDateTask2
import com.bradador.safeview.data.inspection.task.TaskDefinition
import com.bradador.safeview.interactor.FakeTaskRepository
import com.bradador.safeview.model.audit.TaskType2
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * A certificate task counts as completed once the dates its type asks for are set, or once it is not
 * applicable.
 */
class UpdateCertificateTaskInteractorTest {
    /**
     * No general-task builder is given, because these tests only read saved certificate tasks.
     */
    private val repository = FakeTaskRepository()
    private val interactor = UpdateCertificateTaskInteractorImpl2(repository)

    /**
     * The final argument makes every task start incomplete. The task type decides which dates it
     * needs.
     */
    private fun definition(type: TaskType2) =
        TaskDefinition("t-1", "s-1", "tt-1", 1, "Safety certificate", "", null, type, null, false)

    /**
     * Throws NoSuchElementException before the first save, so read it only after an interactor
     * call.
     */
    private val saved get() = repository.certificateTasks.last()

    @Test
    fun `expiry-date task needs issue and expiry dates`() = runBlocking {
        val task = CertificateExpiryDateTask2(definition(TaskType2.VirCertificatesTaskDateV1), false, null, null, null, null)

        // Starts from the untouched task. An issue date alone does not complete it.
        interactor.setDateOfIssue(task, LocalDate(2023, 1, 1))
        assertFalse(saved.definition.isCompleted)
        // Passing the saved task keeps the issue date set by the previous step.
        interactor.setDateOfExpiry(saved, LocalDate(2028, 1, 1))
        assertTrue(saved.definition.isCompleted)

        // Turning not applicable off resets the task. The saved result equals the untouched
        // original, with its dates cleared and the task incomplete.
        interactor.setNotApplicable(saved, false)
        assertEquals(task, saved)
        // Not applicable completes the task even with no dates set.
        interactor.setNotApplicable(task, true)
        assertTrue(saved.definition.isCompleted)
    }

    @Test
    fun `next-date task needs annual and renewal dates, intermediate is optional`() = runBlocking {
        val task = CertificateNextDateTask2(
            definition(TaskType2.VirCertificatesTaskNextDueDateV1), false, true, null, null, null, null,
        )

        interactor.setNextAnnualDueDate(task, LocalDate(2025, 1, 1))
        // Each step takes the saved task, so the annual date is carried forward. Two of the three
        // dates are still not enough.
        interactor.setIntermediateDueDate(saved, LocalDate(2026, 1, 1))
        assertFalse(saved.definition.isCompleted)
        // The renewal date completes the task, so the intermediate date is not one of the required
        // ones.
        interactor.setRenewalDueDate(saved, LocalDate(2028, 1, 1))
        assertTrue(saved.definition.isCompleted)
        // All three dates survive the chain of saves.
        assertEquals(
            Triple(LocalDate(2025, 1, 1), LocalDate(2026, 1, 1), LocalDate(2028, 1, 1)),
            (saved as CertificateNextDateTask2).let { Triple(it.nextAnnualDueDate, it.nextIntermediateDueDate, it.nextRenewalDueDate) },
        )
    }
}
