/*
 * Adapts a collector of Apollo responses by passing on only each response's data payload, so null
 * data goes through and the errors field is dropped.
 */
package com.bradador.safeview.data.network

import com.apollographql.apollo.api.Response
import com.bradador.safeview.data.network.graphql.DefectDictionaryQuery

import kotlinx.coroutines.flow.FlowCollector

class DefectDictionariesMapCollector(
    private val collector: FlowCollector<DefectDictionaryQuery.Data?>
) : FlowCollector<Response<DefectDictionaryQuery.Data>>{
    override suspend fun emit(value: Response<DefectDictionaryQuery.Data>) {
        // A null value here means the response had no data.
        collector.emit(value.data)
    }
}
