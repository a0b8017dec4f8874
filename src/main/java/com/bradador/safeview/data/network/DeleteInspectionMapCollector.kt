/*
 * Unwraps each delete-mutation response into its deleteAuditInspection result for a downstream
 * collector, and turns a missing result into an exception.
 */
package com.bradador.safeview.data.network

import com.apollographql.apollo.api.Response
import com.bradador.safeview.data.network.graphql.DeleteInspectionMutation

import kotlinx.coroutines.flow.FlowCollector

class DeleteInspectionMapCollector(
    private val collector: FlowCollector<DeleteInspectionMutation.DeleteAuditInspection>
) : FlowCollector<Response<DeleteInspectionMutation.Data>> {
    override suspend fun emit(value: Response<DeleteInspectionMutation.Data>) {
        // If data or the field is null, this throws GraphQlQueryException with the errors text, or
        // a fixed message when errors is null too, and emits nothing.
        collector.emit(value.data?.deleteAuditInspection ?: throw GraphQlQueryException(value.errors?.toString() ?: "Unknown Graphql error"))
    }
}
