/*
 * Pairs an Inspection with its Vessel, plus an isBodyLoaded flag.
 */
package com.bradador.safeview.model.vir

import com.bradador.safeview.data.vessel.Vessel

@Deprecated("")
data class InspectionWithVessel(
    val inspection: Inspection,
    val vessel: Vessel,
    val isBodyLoaded: Boolean
)
