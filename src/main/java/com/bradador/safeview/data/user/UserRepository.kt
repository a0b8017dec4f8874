package com.bradador.safeview.data.user

import kotlinx.coroutines.flow.Flow

interface UserRepository {
    /**
     * Null while nobody is signed in.
     */
    fun getCurrentUser(): Flow<User?>

    /**
     * Stores the person that the tokens of a sign-in belong to.
     */
    suspend fun saveUser(accessToken: String, refreshToken: String)

    /**
     * Trades the stored refresh token for new tokens, stores them and returns the new access token.
     */
    suspend fun refreshToken(previousToken: String): String
}
