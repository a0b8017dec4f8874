// Stand-in for the request interceptor types of Apollo's multiplatform runtime 2.x (apollo-runtime-kotlin, served
// in no version): an interceptor may change a request and hands it on through the chain.
package com.apollographql.apollo.interceptor

import com.apollographql.apollo.ApolloRequest
import com.apollographql.apollo.api.Response

interface ApolloRequestInterceptor {
    suspend fun <T> intercept(request: ApolloRequest<T>, chain: ApolloInterceptorChain): Response<T>
}

interface ApolloInterceptorChain {
    suspend fun <T> proceed(request: ApolloRequest<T>): Response<T>
}
