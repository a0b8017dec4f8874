/*
 * Adapts a collector of causes dictionary query responses by passing on only each response's data,
 * which may be null, and drops the errors.
 */
package com.bradador.safeview.data.network

import com.apollographql.apollo.api.Response
import com.bradador.safeview.data.network.graphql.CausesDictionaryQuery

import kotlinx.coroutines.flow.FlowCollector

class NonConformityDictionariesMapCollector(
    private val collector: FlowCollector<CausesDictionaryQuery.Data?>
) : FlowCollector<Response<CausesDictionaryQuery.Data>>{
    override suspend fun emit(value: Response<CausesDictionaryQuery.Data>) {
        // A null emitted here means the response had no data.
        collector.emit(value.data)
    }
}
