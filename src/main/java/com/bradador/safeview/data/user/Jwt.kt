package com.bradador.safeview.data.user

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.Json

/**
 * The claims of a JWT access token, read from its payload part. The signature is not checked: the
 * server that issued the token does that.
 */
class Jwt private constructor(val payload: Payload) {

    class Payload(private val claims: JsonObject) {
        fun getClaim(name: String): Claim? = claims[name]?.let(::Claim)
    }

    class Claim(private val value: JsonElement) {
        /**
         * Null when the claim is not a string.
         */
        val asString: String?
            get() = (value as? JsonPrimitive)?.takeIf { it.isString }?.content
    }

    companion object {
        @OptIn(ExperimentalEncodingApi::class)
        private val base64Url = Base64.UrlSafe.withPadding(Base64.PaddingOption.ABSENT_OPTIONAL)

        /**
         * Throws IllegalArgumentException when the token has no payload part or it is not JSON.
         */
        @OptIn(ExperimentalEncodingApi::class)
        fun create(token: String): Jwt {
            val part = token.split('.').getOrNull(1) ?: throw IllegalArgumentException("Not a JWT")
            val json = base64Url.decode(part).decodeToString()
            return Jwt(Payload(Json.parseToJsonElement(json).jsonObject))
        }
    }
}
