package com.bradador.safeview.data.network

import com.apollographql.apollo.interceptor.TokenProvider
import com.bradador.safeview.data.user.UserRepository
import kotlinx.coroutines.flow.first

/**
 * Bearer tokens for GraphQL calls: the signed-in user's access token, renewed through the
 * UserRepository when the server refuses it.
 */
class SafeViewTokenProvider(private val userRepository: UserRepository) : TokenProvider {
    override suspend fun currentToken(): String =
        userRepository.getCurrentUser().first()?.accessToken
            ?: throw IllegalStateException("Unable to get access token. Nobody is signed in")

    override suspend fun refreshToken(previousToken: String): String = userRepository.refreshToken(previousToken)
}
