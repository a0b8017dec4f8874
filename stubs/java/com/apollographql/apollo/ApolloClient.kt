// Stand-in for ApolloClient of Apollo's multiplatform runtime 2.x (apollo-runtime-kotlin), which is served in no
// version: only the members the app calls, on apollo-api 2.5.14. Requests pass the interceptors in order, then
// the network transport.
package com.apollographql.apollo

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.interceptor.ApolloInterceptorChain
import com.apollographql.apollo.interceptor.ApolloRequestInterceptor
import com.apollographql.apollo.network.NetworkTransport
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ApolloClient(
    private val networkTransport: NetworkTransport,
    private val interceptors: List<ApolloRequestInterceptor> = emptyList()
) {
    fun <D : Operation.Data, T, V : Operation.Variables> query(query: Query<D, T, V>): ApolloCall<T> =
        ApolloCall(this, query)

    fun <D : Operation.Data, T, V : Operation.Variables> mutate(mutation: Mutation<D, T, V>): ApolloCall<T> =
        ApolloCall(this, mutation)

    internal suspend fun <T> execute(request: ApolloRequest<T>): Response<T> = Chain(0).proceed(request)

    private inner class Chain(private val index: Int) : ApolloInterceptorChain {
        override suspend fun <T> proceed(request: ApolloRequest<T>): Response<T> =
            if (index < interceptors.size) interceptors[index].intercept(request, Chain(index + 1))
            else networkTransport.execute(request)
    }
}

/**
 * One operation bound to a client; each collection of [execute] sends the request again.
 */
class ApolloCall<T>(private val client: ApolloClient, private val operation: Operation<*, T, *>) {
    fun execute(): Flow<Response<T>> = flow { emit(client.execute(ApolloRequest(operation))) }
}

/**
 * An operation with the HTTP headers the interceptors add to it.
 */
class ApolloRequest<T>(val operation: Operation<*, T, *>, val headers: Map<String, String> = emptyMap()) {
    fun withHeader(name: String, value: String): ApolloRequest<T> = ApolloRequest(operation, headers + (name to value))
}
