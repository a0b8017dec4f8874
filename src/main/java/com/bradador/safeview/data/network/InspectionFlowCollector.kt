/*
 * Unwraps each single-inspection response to its inspection record and forwards it.
 */
package com.bradador.safeview.data.network

import com.apollographql.apollo.api.Response
import com.bradador.safeview.data.network.graphql.GetInspectionQuery
import kotlinx.coroutines.flow.FlowCollector

class InspectionFlowCollector(
    private val collector: FlowCollector<GetInspectionQuery.Inspections_by_pk>,
    private val inspectionId: String
) : FlowCollector<Response<GetInspectionQuery.Data>> {

    override suspend fun emit(value: Response<GetInspectionQuery.Data>) {
        // No data or no record throws GraphQlQueryException naming the id and the response errors,
        // which ends collection instead of emitting a value.
        val inspection = value.data?.inspections_by_pk
            ?: throw GraphQlQueryException("GetFullInspectionQuery $inspectionId errors: ${value.errors}")
        collector.emit(inspection)
    }
}
