/*
 * Inspection queries: insert or update, score and status updates, lookups by id, by task or
 * together with vessel data, and deletion handling.
 */
package com.bradador.safeview.data.database

import com.bradador.safeview.model.audit.InspectionStatus
import com.bradador.safeview.model.audit.InspectionTemplateType
import com.bradador.safeview.model.audit.InspectionType2
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

interface InspectionsQueries : Transacter {
  fun insertOrUpdate(InspectionDbo: InspectionDbo)

  fun updateWeight(weight_sum: Int, weighted_score_sum: Int, weighted_score: Double, id: String)

  fun findInspectionsAudit(): Query<FindInspectionsAudit>

  fun findInspectionWithVessel(id: String): Query<FindInspectionWithVessel>

  fun findById(id: String): Query<InspectionDbo>

  fun findByTaskId(taskId: String): Query<InspectionDbo>

  /**
   * Returns ids only, not whole rows.
   */
  fun findDeletedIds(): Query<String>

  fun markAsDeleted(id: String)

  fun deleteById(id: String)

  /**
   * Sets only the embark and disembark details, the superintendent flag and type for the given id.
   * Template, creator, scores and status are left to other calls.
   */
  fun updateInspection(embark_date: LocalDate?, embark_port_id: String?, disembark_date: LocalDate?, disembark_port_id: String?, own_superintendent: Boolean, type: InspectionType2?, id: String)

  fun updateStatus(status: InspectionStatus, id: String)
}
