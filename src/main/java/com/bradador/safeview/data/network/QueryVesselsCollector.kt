/*
 * Turns each vessels query response into its non-null vessel entries and passes them on, and fails
 * the flow when the response has no list.
 */
package com.bradador.safeview.data.network

import com.apollographql.apollo.api.Response
import com.bradador.safeview.data.network.graphql.VesselsQuery
import kotlinx.coroutines.flow.FlowCollector

class QueryVesselsCollector(
    private val collector: FlowCollector<List<VesselsQuery.GetVessel>>
) : FlowCollector<Response<VesselsQuery.Data>> {
    override suspend fun emit(value: Response<VesselsQuery.Data>) {
        val successData = value.data?.getVessels?.filterNotNull()
        // If data or getVessels is null, this throws GraphQlQueryException with the response
        // errors, and the exception propagates out of the upstream collect; an empty list is still
        // emitted normally.
        collector.emit(successData ?: throw GraphQlQueryException("Vessels query data is null: ${value.errors}"))
    }
}
