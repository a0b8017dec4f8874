/*
 * Calls ChecklistTaskValidator2 directly on checklist tasks and compares the ordered list of
 * failures it returns. VIR tasks carry an integer score; audit tasks carry a Boolean score with no
 * action or due date. The cases cover a missing score, skipping checks when the task is not
 * applicable, scores that need no defect, and defects with missing details or a past due date.
 */
package com.bradador.safeview.interactor.task.checklist

import com.bradador.safeview.data.inspection.task.ChecklistTask2
import com.bradador.safeview.data.inspection.task.ChecklistTaskDescription
import com.bradador.safeview.data.inspection.task.ChecklistTaskFields.AuditChecklistTaskFields
import com.bradador.safeview.data.inspection.task.ChecklistTaskFields.VirChecklistTaskFields
import com.bradador.safeview.data.inspection.task.TaskDefinition
import com.bradador.safeview.interactor.task.checklist.ChecklistTaskValidation2.ActionRequired
import com.bradador.safeview.interactor.task.checklist.ChecklistTaskValidation2.CategoryRequired
import com.bradador.safeview.interactor.task.checklist.ChecklistTaskValidation2.DueDateInThePast
import com.bradador.safeview.interactor.task.checklist.ChecklistTaskValidation2.DueDateRequired
import com.bradador.safeview.interactor.task.checklist.ChecklistTaskValidation2.RemarkRequired
import com.bradador.safeview.interactor.task.checklist.ChecklistTaskValidation2.ScoreRequired
import com.bradador.safeview.model.audit.Defect
import com.bradador.safeview.model.audit.DefectCategory2
import com.bradador.safeview.model.audit.TaskType2
import kotlinx.datetime.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A VIR task scored 1 to 3, or an audit task scored "no", has a defect that needs details; a task
 * marked not applicable needs nothing.
 */
class ChecklistTaskValidatorTest {
    /**
     * Due dates are set a day before or after this date, so the past and future cases do not
     * depend on the day the test runs.
     */
    private val today = Clock.System.now().toLocalDateTime(TimeZone.UTC).date
    private val description = ChecklistTaskDescription("c-1", 3, 90, null, null, null, null)
    /**
     * A defect with only ids and a title. Its category, action and due date are null, so it fails
     * every detail check.
     */
    private val defect = Defect(
        "d-1", null, "c-1", "Task", null, null, null, "Charts corrected?",
        null, null, null, null, null, null, null, null, null,
    )

    /**
     * Only the score, defect, remark and the not-applicable flag vary. The definition and
     * description are shared.
     */
    private fun vir(score: Int?, defect: Defect? = null, remark: String? = null, notApplicable: Boolean = false) =
        ChecklistTask2(
            TaskDefinition("t-1", "s-1", "tt-1", 1, "Charts corrected?", "Charts", null, TaskType2.VirMainChecklistV1, null, false),
            description,
            VirChecklistTaskFields("r-1", notApplicable, remark, defect, emptyList(), score, null, null),
        )

    /**
     * Reuses the VIR task's definition and description, and swaps in audit fields with a Boolean
     * score.
     */
    private fun audit(score: Boolean?, defect: Defect? = null, remark: String? = null) =
        vir(null).copy(fields = AuditChecklistTaskFields("r-1", false, remark, defect, emptyList(), score, emptyMap()))

    @Test
    fun `a defect needs category, remark, action and a due date not in the past`() {
        val v = ChecklistTaskValidator2
        // An unscored VIR task fails only on the missing score.
        assertEquals(listOf(ScoreRequired), v(vir(null)))
        // Marking the task not applicable skips even the score check.
        assertEquals(emptyList<ChecklistTaskValidation2>(), v(vir(null, notApplicable = true)))
        // A score of 4 is outside 1 to 3, so no defect is needed.
        assertEquals(emptyList<ChecklistTaskValidation2>(), v(vir(4)))
        // A score of 2 with a bare defect fails in this order. The remark is checked on the task
        // fields, not on the defect.
        assertEquals(listOf(CategoryRequired, DueDateRequired, RemarkRequired, ActionRequired), v(vir(2, defect)))

        // Category, action and a due date of tomorrow fill every defect detail. The remark is
        // passed separately below.
        val detailed = defect.copy(category = DefectCategory2.Defect, action = "Correct", dueDate = today.plus(DatePeriod(days = 1)))
        assertEquals(emptyList<ChecklistTaskValidation2>(), v(vir(2, detailed, remark = "Two charts old")))
        // The same defect due yesterday fails only on the date.
        assertEquals(
            listOf(DueDateInThePast),
            v(vir(2, detailed.copy(dueDate = today.plus(DatePeriod(days = -1))), remark = "Two charts old")),
        )

        // An audit defect has no action or due date on the task screen.
        assertEquals(listOf(CategoryRequired, RemarkRequired), v(audit(false, defect)))
        // An audit defect passes with just a category and a remark.
        assertEquals(emptyList<ChecklistTaskValidation2>(), v(audit(false, defect.copy(category = DefectCategory2.Observation), "Seen")))
        // An audit task answered yes needs no defect.
        assertEquals(emptyList<ChecklistTaskValidation2>(), v(audit(true)))
    }
}
