/*
 * Carries weight totals and weighted scores at three levels (section, form and inspection), keyed
 * by their three ids; each level has an Int weight sum, an Int weighted score sum and a Double
 * weighted score.
 */
package com.bradador.safeview.data.database

data class FindWeights(
    val sectionId: String,

    val formId: String,

    val inspectionId: String,

    val sectionWeightSum: Int,

    val sectionWeightedScoreSum: Int,

    val sectionWeightedScore: Double,

    val formWeightSum: Int,

    val formWeightedScoreSum: Int,

    val formWeightedScore: Double,

    val inspectionWeightSum: Int,

    val inspectionWeightedScoreSum: Int,

    val inspectionWeightedScore: Double
) {
  /**
   * Prints every field on its own line; no field is nullable, so no line shows null.
   */
  override fun toString(): String = """
  |FindWeights [
  |  sectionId: $sectionId
  |  formId: $formId
  |  inspectionId: $inspectionId
  |  sectionWeightSum: $sectionWeightSum
  |  sectionWeightedScoreSum: $sectionWeightedScoreSum
  |  sectionWeightedScore: $sectionWeightedScore
  |  formWeightSum: $formWeightSum
  |  formWeightedScoreSum: $formWeightedScoreSum
  |  formWeightedScore: $formWeightedScore
  |  inspectionWeightSum: $inspectionWeightSum
  |  inspectionWeightedScoreSum: $inspectionWeightedScoreSum
  |  inspectionWeightedScore: $inspectionWeightedScore
  |]
  """.trimMargin()
}
