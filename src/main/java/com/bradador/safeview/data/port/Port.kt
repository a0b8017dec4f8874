package com.bradador.safeview.data.port

/**
 * Domain model for a single port
 */
data class Port(
    val key: String,
    val name: String
)
