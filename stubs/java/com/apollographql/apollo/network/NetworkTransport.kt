// Stand-in for NetworkTransport of Apollo's multiplatform runtime 2.x (apollo-runtime-kotlin, served in no
// version): what ApolloClient sends a request through.
package com.apollographql.apollo.network

import com.apollographql.apollo.ApolloRequest
import com.apollographql.apollo.api.Response

interface NetworkTransport {
    suspend fun <T> execute(request: ApolloRequest<T>): Response<T>
}
