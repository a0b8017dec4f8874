/*
 * Two states for the vessel picker: loading, or the current query with the vessels it matched.
 */
package com.bradador.safeview.ui.vessel

import com.bradador.safeview.data.vessel.Vessel

sealed class SelectVesselState {
    object Loading : SelectVesselState()

    data class Loaded(val searchQuery: String, val vessels: List<Vessel>) : SelectVesselState()
}
