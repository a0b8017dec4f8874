package com.bradador.safeview.ui.port

import com.bradador.safeview.data.port.CountryWithPorts

sealed class SelectPortState {
    object Loading : SelectPortState()

    /**
     * The countries with the ports that match the search query.
     */
    data class Loaded(val searchQuery: String, val countries: List<CountryWithPorts>) : SelectPortState()
}
