package com.bradador.safeview.interactor.task.checklist

import com.bradador.safeview.data.inspection.task.ChecklistTask2

object ChecklistTaskValidator2 {

    private val validations = listOf(
        ChecklistTaskValidation2.ScoreRequired,
        ChecklistTaskValidation2.CategoryRequired,
        ChecklistTaskValidation2.CategoryMustBeEmpty,
        ChecklistTaskValidation2.DueDateRequired,
        ChecklistTaskValidation2.DueDateInThePast,
        ChecklistTaskValidation2.RemarkRequired,
        ChecklistTaskValidation2.ActionRequired,
    )

    /**
     * Returns the broken rules in the order above; an empty list means the task is completed.
     */
    operator fun invoke(task: ChecklistTask2): List<ChecklistTaskValidation2> =
        validations.filterNot { it(task) }
}
