/*
 * Turns each vessel crew response into its list of crew entries and forwards it downstream.
 */
package com.bradador.safeview.data.network

import com.apollographql.apollo.api.Response
import com.bradador.safeview.data.network.graphql.VesselCrewQuery
import kotlinx.coroutines.flow.FlowCollector

class CrewByVesselIdFlowCollector(
    private val collector: FlowCollector<List<VesselCrewQuery.GetCrewByVesselId>>
) : FlowCollector<Response<VesselCrewQuery.Data>> {

    override suspend fun emit(value: Response<VesselCrewQuery.Data>) {
        // Missing data or a missing list yields an empty list, never null; null entries are
        // removed.
        val result = value.data?.getCrewByVesselId?.filterNotNull() ?: emptyList()
        collector.emit(result)
    }
}
