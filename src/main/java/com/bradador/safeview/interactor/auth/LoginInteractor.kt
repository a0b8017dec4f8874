/*
 * Hands a sign-in's tokens to the user repository, which derives the user id and replaces any
 * stored user.
 */
package com.bradador.safeview.interactor.auth

import com.bradador.safeview.data.user.UserRepository
import javax.inject.Inject

class LoginInteractor @Inject constructor(
    private val userRepository: UserRepository,
) {
    suspend operator fun invoke(accessToken: String, refreshToken: String) {
        userRepository.saveUser(accessToken, refreshToken)
    }
}
