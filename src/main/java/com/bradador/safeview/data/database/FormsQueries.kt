/*
 * Form queries: insert or update, lookups by form or by inspection id, and per-form counts of
 * tasks and of completed tasks.
 */
package com.bradador.safeview.data.database

import com.bradador.safeview.model.audit.FormType
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface FormsQueries : Transacter {
  fun insertOrUpdate(FormDbo: FormDbo)

  /**
   * Sets the same three score fields that InspectionsQueries.updateWeight sets on an inspection.
   */
  fun updateWeight(weight_sum: Int, weighted_score_sum: Int, weighted_score: Double, id: String)

  fun findByInspectionId(inspectionId: String): Query<FormDbo>

  fun findById(formId: String): Query<FormDbo>

  fun countByInspectionId(inspectionId: String): Query<Long>

  fun countTasks(formId: String): Query<Long>

  fun countCompletedTasks(formId: String): Query<Long>
}
