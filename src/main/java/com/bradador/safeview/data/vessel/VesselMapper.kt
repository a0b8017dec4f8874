/*
 * Converts vessel data between its shapes. A GraphQL vessel record splits into a vessel row and a
 * vessel type row for storage, and both database query results map back to the Vessel model.
 */
package com.bradador.safeview.data.vessel

import com.bradador.safeview.data.database.FindAllVessels
import com.bradador.safeview.data.database.FindVesselById
import com.bradador.safeview.data.database.VesselDbo
import com.bradador.safeview.data.database.VesselTypeDbo
import com.bradador.safeview.data.network.graphql.VesselsQuery

fun VesselsQuery.GetVessel.toVesselDbo() = VesselDbo(
    id = id,
    imo_number = imo_number,
    techgroup = techgroup,
    name = name,
    vessel_type_id = vessel_type_id,
)

/**
 * The type row takes its id from the vessel's vessel_type_id, so vessels that share a type produce
 * identical type rows.
 */
fun VesselsQuery.GetVessel.toVesselTypeDbo() = VesselTypeDbo(
    id = vessel_type_id,
    type = type,
)

fun FindAllVessels.toVessel() = Vessel(
    id = id,
    imo = imo_number,
    name = name,
    vesselType = type,
    techGroup = techgroup,
)

fun FindVesselById.toVessel() = Vessel(
    id = id,
    imo = imo_number,
    name = name,
    vesselType = type,
    techGroup = techgroup,
)
