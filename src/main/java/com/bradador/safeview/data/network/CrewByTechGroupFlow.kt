/*
 * Adapts a flow of Apollo responses to the auditors query into a flow of crew lists by wrapping
 * each downstream collector in CrewByTechGroupFlowCollector when collected.
 */
package com.bradador.safeview.data.network

import com.apollographql.apollo.api.Response
import com.bradador.safeview.data.network.graphql.AuditorsQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CrewByTechGroupFlow(private val source: Flow<Response<AuditorsQuery.Data>>) :
    Flow<List<AuditorsQuery.GetCrewByTechGroup>> {
    override suspend fun collect(
        collector: FlowCollector<List<AuditorsQuery.GetCrewByTechGroup>>
    ) {
        source.collect(CrewByTechGroupFlowCollector(collector))
    }
}
