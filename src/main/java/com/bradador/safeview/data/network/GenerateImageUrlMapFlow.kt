/*
 * Wraps a flow of image URL query responses so that collecting it yields each response's
 * getImageUrl, which may be null.
 */
package com.bradador.safeview.data.network

import com.apollographql.apollo.api.Response
import com.bradador.safeview.data.network.graphql.GenerateImageUrlQuery

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GenerateImageUrlMapFlow(
    private val source: Flow<Response<GenerateImageUrlQuery.Data>>
) : Flow<GenerateImageUrlQuery.GetImageUrl?>{
    override suspend fun collect(collector: FlowCollector<GenerateImageUrlQuery.GetImageUrl?>) {
        // The adapter is built per collect call, so each collector gets its own mapping over the
        // source.
        source.collect(GenerateImageUrlMapCollector(collector))
    }
}
