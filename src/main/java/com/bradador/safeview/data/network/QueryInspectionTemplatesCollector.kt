/*
 * Unwraps each Apollo response of the inspection template query into its inspection_templates list
 * and forwards that list to the wrapped collector.
 */
package com.bradador.safeview.data.network

import com.apollographql.apollo.api.Response
import com.bradador.safeview.data.network.graphql.GetInspectionsTemplateQuery
import kotlinx.coroutines.flow.FlowCollector

class QueryInspectionTemplatesCollector(
    private val collector: FlowCollector<List<GetInspectionsTemplateQuery.Inspection_template>>
) : FlowCollector<Response<GetInspectionsTemplateQuery.Data>> {
    override suspend fun emit(value: Response<GetInspectionsTemplateQuery.Data>) {
        // Missing data or a null list becomes an empty list, and the response errors are
        // discarded.
        val vessels = (value.data?.inspection_templates) ?: emptyList()
        collector.emit(vessels)
    }
}
