/*
 * Takes the getUploadUrl field from each upload image query response and forwards it downstream.
 */
package com.bradador.safeview.data.network

import com.apollographql.apollo.api.Response
import com.bradador.safeview.data.network.graphql.UploadImageQuery
import kotlinx.coroutines.flow.FlowCollector

class UploadUrlsCollector(
    private val collector: FlowCollector<UploadImageQuery.GetUploadUrl?>
) : FlowCollector<Response<UploadImageQuery.Data>> {
    override suspend fun emit(value: Response<UploadImageQuery.Data>) {
        // Unlike the list adapters, this passes missing data on as null instead of replacing it or
        // throwing.
        val uploadUrls = value.data?.getUploadUrl
        collector.emit(uploadUrls)
    }
}
