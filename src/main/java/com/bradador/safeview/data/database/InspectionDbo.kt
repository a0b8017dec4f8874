/*
 * Row of the inspection table. It records the template, vessel and creator the inspection belongs
 * to, its score totals, optional embark and disembark details, a deletion flag and a status.
 */
package com.bradador.safeview.data.database

import com.bradador.safeview.model.audit.InspectionStatus
import com.bradador.safeview.model.audit.InspectionTemplateType
import com.bradador.safeview.model.audit.InspectionType2
import com.squareup.sqldelight.ColumnAdapter
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

/**
 * weighted_score, weighted_score_sum and weight_sum are rewritten together by
 * InspectionsQueries.updateWeight. type may be null, while inspection_type and status are
 * non-null.
 */
data class InspectionDbo(
  val id: String,
  val name: String,
  val template_id: String,
  val inspection_type: InspectionTemplateType,
  val vessel_id: Int,
  val created_by: String,
  val created_by_id: String,
  val created_at: LocalDateTime,
  val type: InspectionType2?,
  val weighted_score: Double,
  val weighted_score_sum: Int,
  val weight_sum: Int,
  val own_superintendent: Boolean,
  val embark_date: LocalDate?,
  val embark_port_id: String?,
  val disembark_date: LocalDate?,
  val disembark_port_id: String?,
  val is_deleted: Boolean,
  val status: InspectionStatus
) {
  override fun toString(): String = """
  |InspectionDbo [
  |  id: $id
  |  name: $name
  |  template_id: $template_id
  |  inspection_type: $inspection_type
  |  vessel_id: $vessel_id
  |  created_by: $created_by
  |  created_by_id: $created_by_id
  |  created_at: $created_at
  |  type: $type
  |  weighted_score: $weighted_score
  |  weighted_score_sum: $weighted_score_sum
  |  weight_sum: $weight_sum
  |  own_superintendent: $own_superintendent
  |  embark_date: $embark_date
  |  embark_port_id: $embark_port_id
  |  disembark_date: $disembark_date
  |  disembark_port_id: $disembark_port_id
  |  is_deleted: $is_deleted
  |  status: $status
  |]
  """.trimMargin()

  /**
   * Six typed columns need converters. inspection_type, type and status are enums stored by name,
   * created_at is LocalDateTime text, and the embark and disembark dates share the ISO date
   * adapter, as DatabaseFactory wires them.
   */
  class Adapter(
    val inspection_typeAdapter: ColumnAdapter<InspectionTemplateType, String>,
    val created_atAdapter: ColumnAdapter<LocalDateTime, String>,
    val typeAdapter: ColumnAdapter<InspectionType2, String>,
    val embark_dateAdapter: ColumnAdapter<LocalDate, String>,
    val disembark_dateAdapter: ColumnAdapter<LocalDate, String>,
    val statusAdapter: ColumnAdapter<InspectionStatus, String>
  )
}
