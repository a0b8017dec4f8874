// Stand-in for TokenProvider of Apollo's multiplatform runtime 2.x (apollo-runtime-kotlin, served in no version):
// where BearerTokenInterceptor takes the access token from.
package com.apollographql.apollo.interceptor

interface TokenProvider {
    suspend fun currentToken(): String

    /**
     * Called after the server refused [previousToken]; returns the token to retry with.
     */
    suspend fun refreshToken(previousToken: String): String
}
