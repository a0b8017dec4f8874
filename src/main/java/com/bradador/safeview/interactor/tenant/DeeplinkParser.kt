package com.bradador.safeview.interactor.tenant

import com.bradador.safeview.data.tenant.TenantConfig
import com.bradador.safeview.util.jsonSerialization
import java.net.URI
import java.net.URLDecoder
import javax.inject.Inject

/**
 * Reads the tenant link `safeview://tenant?config=<percent-encoded JSON of a TenantConfig>`.
 */
class DeeplinkParser @Inject constructor() {

    fun parseTenantConfig(link: String): TenantConfig {
        val uri = try {
            URI(link.trim())
        } catch (e: Exception) {
            throw InvalidTenantLinkException("Not a link: $link", e)
        }
        if (uri.scheme != SCHEME || uri.host != TENANT_HOST) {
            throw InvalidTenantLinkException("Not a tenant link: $link")
        }
        val config = uri.rawQuery.orEmpty()
            .split('&')
            .firstOrNull { it.startsWith("$CONFIG_PARAMETER=") }
            ?.substringAfter('=')
            ?: throw InvalidTenantLinkException("The tenant link has no $CONFIG_PARAMETER")
        return try {
            jsonSerialization.decodeFromString(TenantConfig.serializer(), URLDecoder.decode(config, "UTF-8"))
        } catch (e: IllegalArgumentException) {
            // Also a SerializationException, and a bad percent escape.
            throw InvalidTenantLinkException("The tenant link holds no valid setup: ${e.message}", e)
        }
    }

    private companion object {
        const val SCHEME = "safeview"
        const val TENANT_HOST = "tenant"
        const val CONFIG_PARAMETER = "config"
    }
}

/**
 * A tenant link that can't be read; the message says why, for the person to see.
 */
class InvalidTenantLinkException(message: String, cause: Throwable? = null) : Exception(message, cause)
