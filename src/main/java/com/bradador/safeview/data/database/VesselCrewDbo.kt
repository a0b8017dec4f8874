/*
 * Crew member row with an integer id and vessel_id, required first and last names, and an optional
 * rank.
 */
package com.bradador.safeview.data.database

data class VesselCrewDbo(
  val id: Int,
  val first_name: String,
  val last_name: String,
  val rank: String?,
  val vessel_id: Int
) {
  override fun toString(): String = """
  |VesselCrewDbo [
  |  id: $id
  |  first_name: $first_name
  |  last_name: $last_name
  |  rank: $rank
  |  vessel_id: $vessel_id
  |]
  """.trimMargin()
}
