/*
 * Adapts a flow of inspection-list query responses into a flow of nullable inspection lists by
 * wrapping each downstream collector in InspectionsFlowCollector.
 */
package com.bradador.safeview.data.network

import com.apollographql.apollo.api.Response
import com.bradador.safeview.data.network.graphql.GetInspectionsQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InspectionsFlow(private val source: Flow<Response<GetInspectionsQuery.Data>>) :
    Flow<List<GetInspectionsQuery.Inspection>?> {

    override suspend fun collect(
        collector: FlowCollector<List<GetInspectionsQuery.Inspection>?>
    ) {
        source.collect(InspectionsFlowCollector(collector))
    }
}
