/*
 * Forwards each response's inspection list as it stands.
 */
package com.bradador.safeview.data.network

import com.apollographql.apollo.api.Response
import com.bradador.safeview.data.network.graphql.GetInspectionsQuery
import kotlinx.coroutines.flow.FlowCollector

class InspectionsFlowCollector(
    private val collector: FlowCollector<List<GetInspectionsQuery.Inspection>?>
) : FlowCollector<Response<GetInspectionsQuery.Data>> {

    override suspend fun emit(value: Response<GetInspectionsQuery.Data>) {
        // Unlike the other collectors here, missing data is emitted as null rather than an empty
        // list.
        collector.emit(value.data?.inspections)
    }
}
