package com.bradador.safeview.data.vessel

/**
 * Domain model for a vessel
 */
data class Vessel(
    val id: Int,
    val imo: String?,
    val name: String,
    val vesselType: String,
    val techGroup: String?
)
