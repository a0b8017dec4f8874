package com.bradador.safeview.data.port

/**
 * Container class for a country and its ports
 */
data class CountryWithPorts(
    val country : Country,
    val ports: List<Port>
)
