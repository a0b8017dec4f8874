package com.bradador.safeview.util

import kotlinx.serialization.json.Json

/**
 * The one Json configuration for the server's JSON and the JSON the app stores. Lenient, because
 * enum names such as form types are also decoded from bare strings.
 */
val jsonSerialization = Json {
    ignoreUnknownKeys = true
    isLenient = true
}
