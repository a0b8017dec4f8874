/*
 * Exposes a delete-mutation response flow as a flow of non-null deleteAuditInspection results.
 */
package com.bradador.safeview.data.network

import com.apollographql.apollo.api.Response
import com.bradador.safeview.data.network.graphql.DeleteInspectionMutation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeleteInspectionMapFlow(
    private val source: Flow<Response<DeleteInspectionMutation.Data>>
) : Flow<DeleteInspectionMutation.DeleteAuditInspection> {
    override suspend fun collect(collector: FlowCollector<DeleteInspectionMutation.DeleteAuditInspection>) {
        // A response without a result ends this collect with GraphQlQueryException thrown from the
        // adapter, not a null item.
        source.collect(DeleteInspectionMapCollector(collector))
    }
}
