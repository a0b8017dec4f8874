/*
 * Builds a new ApolloClient for each server URL string it receives and emits that client
 * downstream, so every emitted URL produces a separate client.
 */
package com.bradador.safeview.data.network

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.interceptor.BearerTokenInterceptor
import com.apollographql.apollo.network.http.ApolloHttpNetworkTransport
import kotlinx.coroutines.flow.FlowCollector

class SpecialApolloClientCollector(
    private val collector: FlowCollector<ApolloClient>,
    private val tokenProvider: SafeViewTokenProvider
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        println("Create ApolloClient for $value")
        // Every client sends JSON Accept and Content-Type headers, waits up to 60000 ms to connect
        // and to read, and uses a BearerTokenInterceptor that gets its token from the shared
        // tokenProvider.
        val apolloClient = ApolloClient(
            ApolloHttpNetworkTransport(
                serverUrl = value,
                headers = mapOf(
                    "Accept" to "application/json",
                    "Content-Type" to "application/json"
                ),
                connectTimeoutMillis = 60000L,
                readTimeoutMillis = 60000L
            ),
            interceptors = listOf(BearerTokenInterceptor(tokenProvider))
        )
        collector.emit(apolloClient)
    }
}
