/*
 * Passes the repository's current-user flow straight through, so screens can observe sign-in and
 * sign-out.
 */
package com.bradador.safeview.interactor.auth

import com.bradador.safeview.data.user.User
import com.bradador.safeview.data.user.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetUserInteractor @Inject constructor(
    private val userRepository: UserRepository,
) {
    /**
     * Null while nobody is signed in.
     */
    operator fun invoke(): Flow<User?> = userRepository.getCurrentUser()
}
