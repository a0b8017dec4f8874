package com.bradador.safeview.data.inspection.task

/**
 * The scores of a section, form or inspection: the sum of weight times score over its scored
 * checklist tasks, the sum of their weights, and the score normalised to 0..5.
 */
data class Weights(
    val weightedScore: Double,
    val weightedScoreSum: Int,
    val weightSum: Int,
)

/**
 * The recomputed scores of the section, form and inspection that a checklist task belongs to.
 */
data class WeightCalcResult(
    val sectionWeights: Weights,
    val formWeights: Weights,
    val inspectionWeights: Weights,
)
