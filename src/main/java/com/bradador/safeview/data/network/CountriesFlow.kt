/*
 * Adapts a flow of Apollo responses to the countries query into a flow of port lists by wrapping
 * each downstream collector in CountriesFlowCollector when collected.
 */
package com.bradador.safeview.data.network

import com.apollographql.apollo.api.Response
import com.bradador.safeview.data.network.graphql.CountriesQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CountriesFlow(private val source: Flow<Response<CountriesQuery.Data>>) :
    Flow<List<CountriesQuery.GetPortsWithCountryName>> {

    override suspend fun collect(
        collector: FlowCollector<List<CountriesQuery.GetPortsWithCountryName>>
    ) {
        source.collect(CountriesFlowCollector(collector))
    }
}
