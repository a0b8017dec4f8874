/*
 * Holds one stored section row of a form, with its template link, display order and score totals,
 * in the shape that SectionsQueries returns from its lookups.
 */
package com.bradador.safeview.data.database

import com.bradador.safeview.model.audit.SectionType2
import com.squareup.sqldelight.ColumnAdapter

data class SectionDbo(
    val id: String,
    val form_id: String,
    val section_template_id: String,
    val section: String,
    val section_type: SectionType2,
    val order_id: Int,
    val weighted_score: Double,
    val weighted_score_sum: Int,
    val weight_sum: Int
) {
    public override fun toString(): String = """
  |SectionDbo [
  |  id: $id
  |  form_id: $form_id
  |  section_template_id: $section_template_id
  |  section: $section
  |  section_type: $section_type
  |  order_id: $order_id
  |  weighted_score: $weighted_score
  |  weighted_score_sum: $weighted_score_sum
  |  weight_sum: $weight_sum
  |]
  """.trimMargin()

    /**
     * Carries the converter that encodes a SectionType2 into its stored string column and decodes
     * it back when rows are read.
     */
    public class Adapter(
        public val section_typeAdapter: ColumnAdapter<SectionType2, String>
    )
}
