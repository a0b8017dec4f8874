/*
 * Wraps a flow of causes dictionary query responses so that collecting it yields just each
 * response's data payload.
 */
package com.bradador.safeview.data.network

import com.apollographql.apollo.api.Response
import com.bradador.safeview.data.network.graphql.CausesDictionaryQuery

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonConformityDictionariesMapFlow(
    private val source: Flow<Response<CausesDictionaryQuery.Data>>
) : Flow<CausesDictionaryQuery.Data?>{
    override suspend fun collect(collector: FlowCollector<CausesDictionaryQuery.Data?>) {
        // Each collect call wraps the caller's collector in a new adapter, so the mapping runs
        // lazily and per collector.
        source.collect(NonConformityDictionariesMapCollector(collector))
    }
}
