/*
 * Renews OAuth tokens with a blocking OkHttp call: refreshToken reads the token endpoint and
 * client id from the stored tenant config, posts a form, and decodes the JSON reply into Tokens.
 */
package com.bradador.safeview.data.network.keycloak

import com.bradador.safeview.data.tenant.TenantDao
import com.bradador.safeview.util.jsonSerialization
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The tenant's sign-in server (OAuth token endpoint), for renewing tokens.
 */
class KeycloakService(private val tenantDao: TenantDao) {
    /**
     * One client per service instance, reused for every refresh.
     */
    private val httpClient = OkHttpClient()

    @Serializable
    class Tokens(
        @SerialName("access_token") val accessToken: String,
        @SerialName("refresh_token") val refreshToken: String,
    )

    /**
     * The refresh-token grant at the tenant's token endpoint. A reply other than 2xx, such as a
     * refused refresh token, throws IOException.
     */
    suspend fun refreshToken(refreshToken: String): Tokens {
        // first() takes the currently stored config, and with no tenant row yet the call fails
        // before any network request.
        val authConfig = tenantDao.getTenantConfig().first()?.auth_config
            ?: throw IllegalStateException("Unable to refresh the token. TenantConfig must not be null")
        val form = FormBody.Builder()
            .add("grant_type", "refresh_token")
            .add("client_id", authConfig.clientId)
            .add("refresh_token", refreshToken)
            .build()
        val request = Request.Builder().url(authConfig.tokenEndpoint).post(form).build()
        // execute() blocks, so the call runs on Dispatchers.IO, and use() closes the response on
        // both the success path and the throwing path.
        val body = withContext(Dispatchers.IO) {
            httpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IOException("Token refresh failed: HTTP ${response.code()}")
                response.body()!!.string()
            }
        }
        // Decoding fails if access_token or refresh_token is missing from the reply, since both
        // fields are required.
        return jsonSerialization.decodeFromString(Tokens.serializer(), body)
    }
}
