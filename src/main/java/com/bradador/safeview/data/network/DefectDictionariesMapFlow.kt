/*
 * Wraps a flow of Apollo defect dictionary responses so that collecting it yields just each
 * response's data, which may be null.
 */
package com.bradador.safeview.data.network

import com.apollographql.apollo.api.Response
import com.bradador.safeview.data.network.graphql.DefectDictionaryQuery

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DefectDictionariesMapFlow(
    private val source: Flow<Response<DefectDictionaryQuery.Data>>
) : Flow<DefectDictionaryQuery.Data?>{
    override suspend fun collect(collector: FlowCollector<DefectDictionaryQuery.Data?>) {
        // Each collect call wraps the caller's collector in a new adapter, so the mapping runs
        // lazily and nothing is shared between collectors.
        source.collect(DefectDictionariesMapCollector(collector))
    }
}
