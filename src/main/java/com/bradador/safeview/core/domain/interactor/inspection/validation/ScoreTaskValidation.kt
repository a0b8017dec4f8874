/*
 * Defines the checks for one scored checklist task, each a singleton with a description and a
 * check that returns true when the task passes. Most rules turn on hasDefect, and most let
 * not-applicable tasks pass before looking at it. An applicable task with a defect must therefore
 * carry a category, due date, remark and action, while a scored task without a defect must have no
 * category.
 */
package com.bradador.safeview.core.domain.interactor.inspection.validation

import com.bradador.safeview.model.vir.ChecklistTask
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

@Deprecated("")
internal sealed class ScoreTaskValidation {

	abstract val description: String

	// Returns true when the task satisfies this rule.
	abstract operator fun invoke(task: ChecklistTask): Boolean

	object ScoreRequired : ScoreTaskValidation() {

		override val description = "Score is required"

		override fun invoke(task: ChecklistTask) = task.score != null

	}

	object CategoryRequired : ScoreTaskValidation() {

		override val description = "Category is required if score is less than 3"

		override fun invoke(task: ChecklistTask): Boolean {
			return when {
				// The not-applicable test comes first, so such a task passes even when hasDefect
				// is true.
				task.isNotApplicable() -> true
				task.hasDefect -> task.category != null
				else -> true
			}
		}

	}

	object CategoryMustBeEmpty : ScoreTaskValidation() {

		override val description = "Category must be empty when score is more than 4 or N/A"

		override fun invoke(task: ChecklistTask): Boolean {
			return when {
				// An unscored task passes here, leaving the missing score to ScoreRequired; this
				// rule has no not-applicable branch.
				task.score == null -> true
				task.hasDefect -> true
				else -> task.category == null
			}
		}

	}

	object DueDateRequired : ScoreTaskValidation() {

		override val description = "Due date is required"

		override fun invoke(task: ChecklistTask): Boolean {
			return when {
				task.isNotApplicable() -> true
				task.hasDefect -> task.dueDate != null
				else -> true
			}
		}

	}

	object DueDateInThePast : ScoreTaskValidation() {

		override val description = "Due date must be in the future"

		override fun invoke(task: ChecklistTask): Boolean {
			// Compared with the device's local date, so a due date of today passes and only earlier dates
			// fail.
			return task.dueDate == null
					|| Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).let {
				// A null due date passes at once, leaving its absence to DueDateRequired;
				// otherwise the LocalDate is rebuilt from year, month and day only, so the time of
				// day plays no part.
				LocalDate(
					it.year,
					it.monthNumber,
					it.dayOfMonth
				)
			} <= task.dueDate
		}

	}

	object RemarkRequired : ScoreTaskValidation() {

		override val description = "Remarks are required"

		override fun invoke(task: ChecklistTask): Boolean {
			return when {
				task.isNotApplicable() -> true
				task.hasDefect -> !task.remark.isNullOrBlank()
				else -> true
			}
		}

	}

	object ActionRequired : ScoreTaskValidation() {

		override val description = "Action is required"

		override fun invoke(task: ChecklistTask): Boolean {
			return when {
				task.isNotApplicable() -> true
				task.hasDefect -> !task.action.isNullOrBlank()
				else -> true
			}
		}

	}

}
