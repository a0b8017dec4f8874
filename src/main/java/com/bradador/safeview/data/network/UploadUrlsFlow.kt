/*
 * Presents an upstream flow of upload image query responses as a flow of nullable upload URL
 * results.
 */
package com.bradador.safeview.data.network

import com.apollographql.apollo.api.Response
import com.bradador.safeview.data.network.graphql.UploadImageQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UploadUrlsFlow(
    private val upstream: Flow<Response<UploadImageQuery.Data>>
) : Flow<UploadImageQuery.GetUploadUrl?> {
    override suspend fun collect(collector: FlowCollector<UploadImageQuery.GetUploadUrl?>) {
        // Downstream collectors must handle null for any response that has no data.
        upstream.collect(UploadUrlsCollector(collector))
    }
}
