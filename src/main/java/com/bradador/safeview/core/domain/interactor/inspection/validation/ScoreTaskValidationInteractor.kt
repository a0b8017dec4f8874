/*
 * Runs every score-task rule on one task and returns the rules it fails; because these checks
 * return true on success, filterNotTo keeps the failures.
 */
package com.bradador.safeview.core.domain.interactor.inspection.validation

import com.bradador.safeview.model.vir.ChecklistTask
import javax.inject.Inject

@Deprecated("")
internal class ScoreTaskValidationInteractor @Inject constructor() {

	/**
	 * The declaration order here is the order in which failures appear in the returned list.
	 */
	private val validations = setOf(
		ScoreTaskValidation.ScoreRequired,
		ScoreTaskValidation.CategoryRequired,
		ScoreTaskValidation.CategoryMustBeEmpty,
		ScoreTaskValidation.DueDateRequired,
		ScoreTaskValidation.DueDateInThePast,
		ScoreTaskValidation.RemarkRequired,
		ScoreTaskValidation.ActionRequired,
	)

	operator fun invoke(task: ChecklistTask): List<ScoreTaskValidation> {
		return validations.filterNotTo(mutableListOf()) { it(task) }
	}

}
