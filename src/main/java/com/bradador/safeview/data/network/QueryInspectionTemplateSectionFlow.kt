/*
 * Wraps an upstream Apollo response flow so that each collection runs through a
 * QueryInspectionTemplateSectionCollector, which turns every response into a list of template
 * section entries.
 */
package com.bradador.safeview.data.network

import com.apollographql.apollo.api.Response
import com.bradador.safeview.data.network.graphql.GetInspectionsTemplateSectionQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class QueryInspectionTemplateSectionFlow(
    private val upstream: Flow<Response<GetInspectionsTemplateSectionQuery.Data>>
) : Flow<List<GetInspectionsTemplateSectionQuery.Inspection_templates_metum>> {
    override suspend fun collect(collector: FlowCollector<List<GetInspectionsTemplateSectionQuery.Inspection_templates_metum>>) {
        // Nothing runs until collect is called, and each call starts a new collection of upstream.
        upstream.collect(QueryInspectionTemplateSectionCollector(collector))
    }
}
