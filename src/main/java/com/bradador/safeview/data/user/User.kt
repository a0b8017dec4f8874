package com.bradador.safeview.data.user

/**
 * The signed-in person: the id is the access token's subject.
 */
data class User(
    val id: String,
    val accessToken: String,
    val refreshToken: String,
)
