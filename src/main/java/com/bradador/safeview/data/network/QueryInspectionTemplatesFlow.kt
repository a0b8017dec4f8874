/*
 * Exposes an upstream flow of template query responses as a flow of template lists by collecting
 * it through QueryInspectionTemplatesCollector.
 */
package com.bradador.safeview.data.network

import com.apollographql.apollo.api.Response
import com.bradador.safeview.data.network.graphql.GetInspectionsTemplateQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class QueryInspectionTemplatesFlow(
    private val upstream: Flow<Response<GetInspectionsTemplateQuery.Data>>
) : Flow<List<GetInspectionsTemplateQuery.Inspection_template>> {
    override suspend fun collect(collector: FlowCollector<List<GetInspectionsTemplateQuery.Inspection_template>>) {
        // Each collect call builds a fresh adapter around the downstream collector, so separate
        // collections share no state.
        upstream.collect(QueryInspectionTemplatesCollector(collector))
    }
}
