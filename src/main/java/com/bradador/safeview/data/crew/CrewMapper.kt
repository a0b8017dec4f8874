/*
 * Maps crew records between layers: network results to auditor rows, and rows to the Auditor and
 * VesselCrew models.
 */
package com.bradador.safeview.data.crew

import com.bradador.safeview.data.database.AuditorDbo
import com.bradador.safeview.data.database.VesselCrewDbo
import com.bradador.safeview.data.network.graphql.AuditorsQuery

fun AuditorsQuery.GetCrewByTechGroup.toCrewDbo() = AuditorDbo(
    id = id,
    first_name = first_name,
    last_name = last_name,
    user_name = user_name,
)

fun VesselCrewDbo.toCrew() = VesselCrew(
    id = id,
    firstName = first_name,
    lastName = last_name,
    rank = rank,
)

/**
 * Only the case of the field names changes; Auditor then derives fullName from these fields.
 */
fun AuditorDbo.toAuditor() = Auditor(
    id = id,
    firstName = first_name,
    lastName = last_name,
    userName = user_name,
)
