/*
 * Passes on only the getImageUrl field of each image URL query response to a downstream collector
 * and drops the errors field.
 */
package com.bradador.safeview.data.network

import com.apollographql.apollo.api.Response
import com.bradador.safeview.data.network.graphql.GenerateImageUrlQuery

import kotlinx.coroutines.flow.FlowCollector

class GenerateImageUrlMapCollector(
    private val collector: FlowCollector<GenerateImageUrlQuery.GetImageUrl?>
) : FlowCollector<Response<GenerateImageUrlQuery.Data>> {
    override suspend fun emit(value: Response<GenerateImageUrlQuery.Data>) {
        // Emits null both when the response has no data and when data lacks getImageUrl, so the
        // two cases can't be told apart.
        collector.emit(value.data?.getImageUrl)
    }
}
