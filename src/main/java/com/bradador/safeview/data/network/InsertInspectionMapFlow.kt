/*
 * Exposes an insert-mutation response flow as a flow of non-null createInspection results.
 */
package com.bradador.safeview.data.network

import com.apollographql.apollo.api.Response
import com.bradador.safeview.data.network.graphql.InsertInspectionMutation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InsertInspectionMapFlow(
    private val source: Flow<Response<InsertInspectionMutation.Data>>
) : Flow<InsertInspectionMutation.CreateInspection> {
    override suspend fun collect(collector: FlowCollector<InsertInspectionMutation.CreateInspection>) {
        // A response without createInspection makes this collect throw GraphQlQueryException
        // instead of emitting.
        source.collect(InsertInspectionMapCollector(collector))
    }
}
