package com.bradador.safeview.data.port

/**
 * Domain model for a country that has ports
 */
data class Country(
    val name: String
)
