package com.bradador.safeview.data.tenant

import kotlinx.serialization.Serializable

/**
 * The company the app is set up for: where its GraphQL server is, how its people sign in, and its colours
 * (null for the default ones).
 */
@Serializable
data class TenantConfig(
    val companyName: String,
    val graphqlUrl: String,
    val authConfig: OAuthConfig,
    val colorScheme: ColorScheme? = null,
)
