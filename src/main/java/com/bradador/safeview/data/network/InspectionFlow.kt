/*
 * Adapts a flow of single-inspection query responses into a flow of inspection records, handing
 * the inspection id to the collector so it can appear in its error message.
 */
package com.bradador.safeview.data.network

import com.apollographql.apollo.api.Response
import com.bradador.safeview.data.network.graphql.GetInspectionQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InspectionFlow(
    private val source: Flow<Response<GetInspectionQuery.Data>>,
    private val inspectionId: String
) : Flow<GetInspectionQuery.Inspections_by_pk> {

    override suspend fun collect(
        collector: FlowCollector<GetInspectionQuery.Inspections_by_pk>
    ) {
        source.collect(InspectionFlowCollector(collector, inspectionId))
    }
}
