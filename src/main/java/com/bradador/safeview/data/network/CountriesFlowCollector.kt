/*
 * Turns each countries response into its list of port entries and passes that list to the wrapped
 * collector.
 */
package com.bradador.safeview.data.network

import com.apollographql.apollo.api.Response
import com.bradador.safeview.data.network.graphql.CountriesQuery
import kotlinx.coroutines.flow.FlowCollector

class CountriesFlowCollector(
    private val collector: FlowCollector<List<CountriesQuery.GetPortsWithCountryName>>
) : FlowCollector<Response<CountriesQuery.Data>> {

    override suspend fun emit(value: Response<CountriesQuery.Data>) {
        // Missing data or a missing list becomes an empty list, so each response still emits one
        // value; null entries are dropped.
        val result = value.data?.getPortsWithCountryName?.filterNotNull() ?: emptyList()
        collector.emit(result)
    }
}
