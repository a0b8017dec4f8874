/*
 * Maps an upstream flow of vessels query responses to a flow of vessel lists.
 */
package com.bradador.safeview.data.network

import com.apollographql.apollo.api.Response
import com.bradador.safeview.data.network.graphql.VesselsQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class QueryVesselsFlow(
    private val upstream: Flow<Response<VesselsQuery.Data>>
) : Flow<List<VesselsQuery.GetVessel>> {
    override suspend fun collect(collector: FlowCollector<List<VesselsQuery.GetVessel>>) {
        // Exceptions thrown by QueryVesselsCollector reach whoever collects this flow.
        upstream.collect(QueryVesselsCollector(collector))
    }
}
