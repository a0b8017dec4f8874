/*
 * Adapts a flow of Apollo responses for the template section query into a flow of plain lists by
 * taking each response's inspection_templates_meta field and passing it to the wrapped collector.
 */
package com.bradador.safeview.data.network

import com.apollographql.apollo.api.Response
import com.bradador.safeview.data.network.graphql.GetInspectionsTemplateSectionQuery
import kotlinx.coroutines.flow.FlowCollector

class QueryInspectionTemplateSectionCollector(
    private val collector: FlowCollector<List<GetInspectionsTemplateSectionQuery.Inspection_templates_metum>>
) : FlowCollector<Response<GetInspectionsTemplateSectionQuery.Data>> {
    override suspend fun emit(value: Response<GetInspectionsTemplateSectionQuery.Data>) {
        // A response with no data or a null field becomes an empty list, and the response errors
        // are dropped.
        val templateSections: List<GetInspectionsTemplateSectionQuery.Inspection_templates_metum> = (value.data?.inspection_templates_meta) ?: emptyList()
        collector.emit(templateSections)
    }
}
