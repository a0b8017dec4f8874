/*
 * Declares lookups and writes for stored sections, returning SectionDbo rows or caller-built
 * values through SQLDelight Query objects. As a Transacter, it lets several of these calls be
 * grouped into one transaction.
 */
package com.bradador.safeview.data.database

import com.bradador.safeview.model.audit.SectionType2
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface SectionsQueries : Transacter {
    /**
     * This overload hands each column to the mapper as a typed argument, so callers can build
     * results without a SectionDbo.
     */
    fun <T : Any> findByFormId(formId: String, mapper: (
        id: String,
        form_id: String,
        section_template_id: String,
        section: String,
        section_type: SectionType2,
        order_id: Int,
        weighted_score: Double,
        weighted_score_sum: Int,
        weight_sum: Int
    ) -> T): Query<T>

    fun findByFormId(formId: String): Query<SectionDbo>

    fun <T : Any> findById(sectionId: String, mapper: (
        id: String,
        form_id: String,
        section_template_id: String,
        section: String,
        section_type: SectionType2,
        order_id: Int,
        weighted_score: Double,
        weighted_score_sum: Int,
        weight_sum: Int
    ) -> T): Query<T>

    fun findById(sectionId: String): Query<SectionDbo>

    /**
     * Arguments come in the order weight sum, score sum and score, then the id of the row to
     * change.
     */
    fun updateWeight(
        weight_sum: Int,
        weight_score_sum: Int,
        weight_score: Double,
        id: String
    )

    fun insertOrUpdate(sectionDbo: SectionDbo)
}
