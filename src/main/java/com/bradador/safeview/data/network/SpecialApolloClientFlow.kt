/*
 * Turns a flow of server URLs into a flow of ApolloClient instances through
 * SpecialApolloClientCollector, and all of those clients share the given tokenProvider.
 */
package com.bradador.safeview.data.network

import com.apollographql.apollo.ApolloClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpecialApolloClientFlow(
    private val upstream: Flow<String>,
    private val tokenProvider: SafeViewTokenProvider
) : Flow<ApolloClient> {
    override suspend fun collect(collector: FlowCollector<ApolloClient>) {
        upstream.collect(SpecialApolloClientCollector(collector, tokenProvider))
    }
}
