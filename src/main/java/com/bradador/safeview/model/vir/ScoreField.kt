/*
 * Task field giving an allowed score range, minScore to maxScore.
 */
package com.bradador.safeview.model.vir

data class ScoreField(
    override val id: String,
    val minScore: Int,
    val maxScore: Int,
) : TaskField()
