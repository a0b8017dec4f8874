/*
 * Turns each auditors response into its list of crew entries and forwards it downstream.
 */
package com.bradador.safeview.data.network

import com.apollographql.apollo.api.Response
import com.bradador.safeview.data.network.graphql.AuditorsQuery
import kotlinx.coroutines.flow.FlowCollector

class CrewByTechGroupFlowCollector(
    private val collector: FlowCollector<List<AuditorsQuery.GetCrewByTechGroup>>
) : FlowCollector<Response<AuditorsQuery.Data>> {

    override suspend fun emit(value: Response<AuditorsQuery.Data>) {
        // Missing data or a missing list yields an empty list rather than no emission; null
        // entries are removed.
        val result = value.data?.getCrewByTechGroup?.filterNotNull() ?: emptyList()
        collector.emit(result)
    }
}
