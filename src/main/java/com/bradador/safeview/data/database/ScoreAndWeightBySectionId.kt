/*
 * Result row pairing an integer weight, which is always present, with a score that may be null.
 */
package com.bradador.safeview.data.database

data class ScoreAndWeightBySectionId(
  val weight: Int,
  val score: Int?
) {
  override fun toString(): String = """
  |ScoreAndWeightBySectionId [
  |  weight: $weight
  |  score: $score
  |]
  """.trimMargin()
}
