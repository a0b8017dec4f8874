/*
 * Exercises EditGeneralTaskInteractorImpl for simple, list and record general tasks. Each test
 * gives the fake repository a builder that rebuilds the task from the stored results and the
 * completed map. After every interactor call, reading generalTask therefore shows both what was
 * stored and whether the interactor marked the task completed. Each call is passed a freshly read
 * task, so the interactor always sees the latest stored state rather than a stale copy.
 */
package com.bradador.safeview.interactor.task.general

import com.bradador.safeview.data.inspection.task.GeneralTask
import com.bradador.safeview.data.inspection.task.TaskDefinition
import com.bradador.safeview.data.inspection.task.TaskResultTemplate
import com.bradador.safeview.data.inspection.task.TaskResultType
import com.bradador.safeview.interactor.FakeTaskRepository
import com.bradador.safeview.model.audit.TaskType2
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Each edit of a general task's results stores them and marks the task completed when the stored
 * results pass the task's rules.
 */
class EditGeneralTaskInteractorTest {

    /**
     * Completion comes from the completed map, defaulting to false. This is how updateIsCompleted
     * shows up in definition.isCompleted.
     */
    private fun FakeTaskRepository.definition() =
        TaskDefinition("t-1", "s-1", "tt-1", 1, "Question", "", null, TaskType2.AuditGeneralTask, null, completed["t-1"] ?: false)

    @Test
    fun `a simple task stores the value under its template and needs every value`() = runBlocking {
        val master = TaskResultTemplate("Crew", "Master", TaskResultType.Text, false)
        // The single template maps to the latest stored result, or to null before anything is
        // stored.
        val repository = FakeTaskRepository { GeneralTask.SimpleTask(definition(), mapOf(master to results.lastOrNull())) }
        val interactor = EditGeneralTaskInteractorImpl(repository)

        // The first edit inserts one result. It carries the task id, the template's type, name and
        // section, and the text.
        interactor.modifySimpleTaskResult(repository.generalTask as GeneralTask.SimpleTask, master, text = "J. Smith")
        val result = repository.results.single()
        assertEquals(listOf("t-1", TaskResultType.Text, "Master", "Crew", "J. Smith"),
            listOf(result.taskId, result.resultType, result.name, result.section, result.text))
        assertTrue(repository.generalTask.definition.isCompleted)

        // Clearing the text updates the same result (its id is unchanged) instead of adding one.
        // The task becomes incomplete, so an empty value counts as missing.
        interactor.modifySimpleTaskResult(repository.generalTask as GeneralTask.SimpleTask, master, text = "")
        assertEquals(result.id, repository.results.single().id)
        assertFalse(repository.generalTask.definition.isCompleted)
    }

    @Test
    fun `a list task adds one crew result each time and needs its minimum`() = runBlocking {
        val crew = TaskResultTemplate(null, "Crew", TaskResultType.VesselCrew, true)
        // The 2 is the number of results needed: one result leaves the task incomplete and two
        // complete it.
        val repository = FakeTaskRepository { GeneralTask.ListTask(definition(), crew, 2, null, results.toMutableList()) }
        val interactor = EditGeneralTaskInteractorImpl(repository)

        // Each call adds a new result rather than replacing the last one.
        interactor.addListTaskResult(repository.generalTask as GeneralTask.ListTask, "A. Able")
        assertFalse(repository.generalTask.definition.isCompleted)
        interactor.addListTaskResult(repository.generalTask as GeneralTask.ListTask, "B. Baker")
        assertTrue(repository.generalTask.definition.isCompleted)
        assertEquals(listOf("A. Able", "B. Baker"), repository.results.map { it.crew })

        // Deleting one of the two results drops below the needed count, and the task becomes
        // incomplete again.
        interactor.deleteTaskResult(repository.generalTask, repository.results.first())
        assertFalse(repository.generalTask.definition.isCompleted)
    }

    @Test
    fun `a record task numbers its records and needs one complete record`() = runBlocking {
        val drill = TaskResultTemplate("Drill", "Type", TaskResultType.Text, false)
        val date = TaskResultTemplate("Drill", "Date", TaskResultType.Date, false)
        val repository = FakeTaskRepository {
            // Results are grouped by record id and sorted ascending. Each template maps to the
            // result with its name, or to null. The !! means every stored result must carry a
            // record id.
            val records = results.groupBy { it.recordId!! }.toSortedMap().map { (recordId, recordResults) ->
                GeneralTask.Record("t-1", recordId, listOf(drill, date).associateWith { t -> recordResults.find { it.name == t.name } })
            }
            GeneralTask.RecordTask(definition(), 1, 3, listOf(drill, date), records.toMutableList())
        }
        val interactor = EditGeneralTaskInteractorImpl(repository)
        // A lambda, so every call reads the task rebuilt from the current results.
        val task = { repository.generalTask as GeneralTask.RecordTask }

        val first = interactor.createEmptyRecord(task())
        assertEquals(1, first.recordId)
        interactor.modifyRecordTaskResult(task(), first, drill, text = "Fire")
        assertFalse(repository.generalTask.definition.isCompleted)
        // Uses the rebuilt record, which already holds the stored drill type, rather than the
        // empty record returned earlier.
        interactor.modifyRecordTaskResult(task(), task().records[0], date, date = LocalDate(2024, 2, 1))
        // Both fields of record 1 are filled, so the task is complete.
        assertTrue(repository.generalTask.definition.isCompleted)

        val second = interactor.createEmptyRecord(task())
        assertEquals(2, second.recordId)
        interactor.modifyRecordTaskResult(task(), second, drill, text = "Abandon ship")
        // Deleting record 1 removes its results and renumbers the remaining record from 2 to 1.
        // That record has no date, so the task becomes incomplete.
        interactor.deleteRecord(task(), task().records[0])
        assertEquals(listOf(1 to "Abandon ship"), repository.results.map { it.recordId to it.text })
        assertFalse(repository.generalTask.definition.isCompleted)
    }
}
