/*
 * Actions that change a score field: set a numeric score, a yes/no score, or the not-applicable
 * flag.
 */
package com.bradador.safeview.data.inspection.task.field

sealed class ScoreFieldAction : TaskFieldAction {
    data class ChangeScore(val score: Int) : ScoreFieldAction()

    @Suppress("unused")
    data class ChangeYesNoScore(val score: Boolean) : ScoreFieldAction()

    data class ChangeNotApplicable(val notApplicable: Boolean) : ScoreFieldAction()
}
