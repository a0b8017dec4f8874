/*
 * Carries six serializable OAuth settings as plain strings, with no checks on their values.
 */
package com.bradador.safeview.data.tenant

import kotlinx.serialization.Serializable

@Serializable
data class OAuthConfig(
    val authorizationEndpoint: String,
    val tokenEndpoint: String,
    val clientId: String,
    val redirectUri: String,
    val responseType: String,
    val scope: String,
)
