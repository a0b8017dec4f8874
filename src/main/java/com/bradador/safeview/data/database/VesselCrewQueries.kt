/*
 * Inserts or replaces crew rows, and reads or deletes crew rows by their integer vessel id.
 */
package com.bradador.safeview.data.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface VesselCrewQueries : Transacter {
  fun insertOrReplace(VesselCrewDbo: VesselCrewDbo)

  fun findByVesselId(vesselId: Int): Query<VesselCrewDbo>

  fun deleteByVesselId(vesselId: Int)
}
