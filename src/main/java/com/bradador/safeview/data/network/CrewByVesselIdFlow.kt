/*
 * Adapts a flow of Apollo responses to the vessel crew query into a flow of crew lists by wrapping
 * each downstream collector in CrewByVesselIdFlowCollector.
 */
package com.bradador.safeview.data.network

import com.apollographql.apollo.api.Response
import com.bradador.safeview.data.network.graphql.VesselCrewQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CrewByVesselIdFlow(private val source: Flow<Response<VesselCrewQuery.Data>>) :
    Flow<List<VesselCrewQuery.GetCrewByVesselId>> {

    override suspend fun collect(
        collector: FlowCollector<List<VesselCrewQuery.GetCrewByVesselId>>
    ) {
        source.collect(CrewByVesselIdFlowCollector(collector))
    }
}
