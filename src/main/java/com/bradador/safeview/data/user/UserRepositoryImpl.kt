/*
 * Keeps the signed-in person's tokens through the user DAO and renews them through the Keycloak
 * service. Saving takes the user id from the access token's sub claim. Refreshing reads the stored
 * row, exchanges its refresh token, and writes both new tokens back under the same id.
 */
package com.bradador.safeview.data.user

import com.bradador.safeview.data.database.UserDbo
import com.bradador.safeview.data.network.keycloak.KeycloakService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class UserRepositoryImpl(
    private val keycloakService: KeycloakService,
    private val userDao: UserDao,
) : UserRepository {

    override fun getCurrentUser(): Flow<User?> =
        userDao.getUser().map { it?.let { user -> User(user.id, user.access_token, user.refresh_token) } }

    /**
     * The user id is the access token's subject.
     */
    override suspend fun saveUser(accessToken: String, refreshToken: String) {
        val userId = Jwt.create(accessToken).payload.getClaim("sub")?.asString
            ?: throw IllegalArgumentException("The access token names no user")
        userDao.insertUser(UserDbo(userId, accessToken, refreshToken))
    }

    override suspend fun refreshToken(previousToken: String): String {
        // With no stored row this throws UserNotFoundException before any network call is made.
        val user = userDao.getUser().first() ?: throw UserNotFoundException()
        val tokens = keycloakService.refreshToken(user.refresh_token)
        userDao.updateUser(tokens.accessToken, tokens.refreshToken, user.id)
        return tokens.accessToken
    }
}
