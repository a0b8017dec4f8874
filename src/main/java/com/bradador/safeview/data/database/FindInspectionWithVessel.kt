/*
 * Holds one flat result row that combines an inspection record with vessel details and two groups
 * of location-style columns, and renders that row as readable multi-line text. The data class
 * carries every column as an immutable property, and its toString lays them out one per line for
 * logging or debugging.
 */
package com.bradador.safeview.data.database

import com.bradador.safeview.model.audit.InspectionStatus
import com.bradador.safeview.model.audit.InspectionTemplateType
import com.bradador.safeview.model.audit.InspectionType2
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

/**
 * The trailing underscores keep two same-named column groups apart: key, name_, country_code,
 * city_code, is_port_of_requisition and country_key form one group, and the same names with one
 * more underscore form the other. Every field in both groups and all four vessel fields are
 * nullable, so a row can lack any of them. Equality and hashing are generated over all 35
 * properties.
 */
data class FindInspectionWithVessel(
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
    val status: InspectionStatus,
    val key: String?,
    val name_: String?,
    val country_code: String?,
    val city_code: String?,
    val is_port_of_requisition: Boolean?,
    val country_key: String?,
    val key_: String?,
    val name__: String?,
    val country_code_: String?,
    val city_code_: String?,
    val is_port_of_requisition_: Boolean?,
    val country_key_: String?,
    val vesselName: String?,
    val vesselImoNumber: String?,
    val vesselTechgroup: String?,
    val vesselType: String?
) {
    /**
     * Replaces the generated one-line form. trimMargin removes each line's leading whitespace and
     * "|" and drops the blank first and last lines. Output therefore starts with
     * "FindInspectionWithVessel [", each field follows on its own line indented two spaces, and
     * null values print as "null".
     */
    override fun toString(): String = """
  |FindInspectionWithVessel [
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
  |  key: $key
  |  name_: $name_
  |  country_code: $country_code
  |  city_code: $city_code
  |  is_port_of_requisition: $is_port_of_requisition
  |  country_key: $country_key
  |  key_: $key_
  |  name__: $name__
  |  country_code_: $country_code_
  |  city_code_: $city_code_
  |  is_port_of_requisition_: $is_port_of_requisition_
  |  country_key_: $country_key_
  |  vesselName: $vesselName
  |  vesselImoNumber: $vesselImoNumber
  |  vesselTechgroup: $vesselTechgroup
  |  vesselType: $vesselType
  |]
  """.trimMargin()
}
