/*
 * Upserts vessel types and vessels separately, and reads either all vessels or one by id into
 * dedicated result row types.
 */
package com.bradador.safeview.data.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface VesselsQueries : Transacter {
  fun upsertVesselType(VesselTypeDbo: VesselTypeDbo)

  fun upsertVessel(VesselDbo: VesselDbo)

  fun findAllVessels(): Query<FindAllVessels>

  fun findVesselById(id: Int): Query<FindVesselById>
}
