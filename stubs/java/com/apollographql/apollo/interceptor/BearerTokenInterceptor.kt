// Stand-in for BearerTokenInterceptor of Apollo's multiplatform runtime 2.x (apollo-runtime-kotlin, served in no
// version): sends the current token as "Authorization: Bearer ..."; when the server answers HTTP 401 it refreshes
// the token once and sends the request again.
package com.apollographql.apollo.interceptor

import com.apollographql.apollo.ApolloRequest
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloHttpException

class BearerTokenInterceptor(private val tokenProvider: TokenProvider) : ApolloRequestInterceptor {
    override suspend fun <T> intercept(request: ApolloRequest<T>, chain: ApolloInterceptorChain): Response<T> {
        val token = tokenProvider.currentToken()
        return try {
            chain.proceed(request.withHeader("Authorization", "Bearer $token"))
        } catch (e: ApolloHttpException) {
            if (e.statusCode != 401) throw e
            chain.proceed(request.withHeader("Authorization", "Bearer ${tokenProvider.refreshToken(token)}"))
        }
    }
}
