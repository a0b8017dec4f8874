/*
 * Unwraps each insert-mutation response into its createInspection result for a downstream
 * collector, and turns a missing result into an exception.
 */
package com.bradador.safeview.data.network

import com.apollographql.apollo.api.Response
import com.bradador.safeview.data.network.graphql.InsertInspectionMutation

import kotlinx.coroutines.flow.FlowCollector

class InsertInspectionMapCollector(
    private val collector: FlowCollector<InsertInspectionMutation.CreateInspection>
) : FlowCollector<Response<InsertInspectionMutation.Data>> {
    override suspend fun emit(value: Response<InsertInspectionMutation.Data>) {
        // If data or createInspection is null, this throws GraphQlQueryException carrying the
        // errors text, or a fixed message when errors is null, and emits nothing.
        collector.emit(value.data?.createInspection ?: throw GraphQlQueryException(value.errors?.toString() ?: "Unknown Graphql error"))
    }
}
