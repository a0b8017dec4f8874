/*
 * Defines the checks that ChecklistTaskValidator2 runs on a task. Each object returns pass or
 * fail. Most pass at once for not-applicable tasks or tasks without a defect, then test one field.
 * The helper properties at the bottom read score, defect, due date and action from whichever
 * fields type the task has.
 */
package com.bradador.safeview.interactor.task.checklist

import com.bradador.safeview.data.inspection.task.ChecklistTask2
import com.bradador.safeview.data.inspection.task.ChecklistTaskFields.AuditChecklistTaskFields
import com.bradador.safeview.data.inspection.task.ChecklistTaskFields.VirChecklistTaskFields
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * A rule of a checklist task; invoke returns true when the task passes it. A VIR task has a defect
 * when scored 1 to 3, an audit task when scored "no". VIR tasks keep the action and due date on
 * the defect, or as soft values while there is none; audit tasks ask for neither.
 */
sealed class ChecklistTaskValidation2 {

    abstract val description: String

    abstract operator fun invoke(task: ChecklistTask2): Boolean

    object ScoreRequired : ChecklistTaskValidation2() {
        override val description = "Score is required"
        /**
         * A not-applicable task passes even without a score.
         */
        override fun invoke(task: ChecklistTask2) = task.fields.isNotApplicable || task.hasScore
    }

    object CategoryRequired : ChecklistTaskValidation2() {
        override val description = "Category is required if score is less than 3"
        override fun invoke(task: ChecklistTask2) = when {
            task.fields.isNotApplicable -> true
            // The category is read from the defect, so a task that needs a category but has no
            // defect object fails.
            task.hasDefect -> task.fields.defect?.category != null
            else -> true
        }
    }

    object CategoryMustBeEmpty : ChecklistTaskValidation2() {
        override val description = "Category must be empty when score is more than 4 or N/A"
        /**
         * Unscored tasks and defect-scored tasks pass. A VIR task scored 4 must carry no category
         * on its defect.
         */
        override fun invoke(task: ChecklistTask2) = when {
            !task.hasScore -> true
            task.hasDefect -> true
            else -> task.fields.defect?.category == null
        }
    }

    object DueDateRequired : ChecklistTaskValidation2() {
        override val description = "Due date is required"
        override fun invoke(task: ChecklistTask2) = when {
            // Audit tasks always pass. For VIR tasks, a soft due date counts when the defect has
            // no due date.
            task.fields is AuditChecklistTaskFields -> true
            task.fields.isNotApplicable -> true
            task.hasDefect -> task.dueDate != null
            else -> true
        }
    }

    object DueDateInThePast : ChecklistTaskValidation2() {
        override val description = "Due date must be in the future"

        // A due date of today passes; only earlier dates fail.
        override fun invoke(task: ChecklistTask2): Boolean {
            val dueDate = task.dueDate ?: return true
            // Uses the device's time zone. This rule also applies to tasks without a defect
            // whenever a due date is set.
            val today: LocalDate = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date
            return today <= dueDate
        }
    }

    object RemarkRequired : ChecklistTaskValidation2() {
        override val description = "Remarks are required"
        override fun invoke(task: ChecklistTask2) = when {
            task.fields.isNotApplicable -> true
            // Blank or whitespace-only remarks fail.
            task.hasDefect -> !task.fields.remark.isNullOrBlank()
            else -> true
        }
    }

    object ActionRequired : ChecklistTaskValidation2() {
        override val description = "Action is required"
        /**
         * Mirrors DueDateRequired and reads the action through the same defect-then-soft fallback.
         */
        override fun invoke(task: ChecklistTask2) = when {
            task.fields is AuditChecklistTaskFields -> true
            task.fields.isNotApplicable -> true
            task.hasDefect -> !task.action.isNullOrBlank()
            else -> true
        }
    }

    protected val ChecklistTask2.hasScore: Boolean
        get() = when (val fields = fields) {
            is VirChecklistTaskFields -> fields.score != null
            is AuditChecklistTaskFields -> fields.score != null
        }

    /**
     * Example: a VIR score of 2 is a defect, while 4 or null is not. An audit score of false is a
     * defect, while true or null is not.
     */
    protected val ChecklistTask2.hasDefect: Boolean
        get() = when (val fields = fields) {
            is VirChecklistTaskFields -> fields.score in 1..3
            is AuditChecklistTaskFields -> fields.score == false
        }

    /**
     * Example: a VIR defect with no due date but with a soft due date yields the soft one.
     */
    protected val ChecklistTask2.dueDate: LocalDate?
        get() = when (val fields = fields) {
            is VirChecklistTaskFields -> fields.defect?.dueDate ?: fields.softDueDate
            is AuditChecklistTaskFields -> fields.defect?.dueDate
        }

    protected val ChecklistTask2.action: String?
        get() = when (val fields = fields) {
            is VirChecklistTaskFields -> fields.defect?.action ?: fields.softActionRequired
            is AuditChecklistTaskFields -> fields.defect?.action
        }
}
