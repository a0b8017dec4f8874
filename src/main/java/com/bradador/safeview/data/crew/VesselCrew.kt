/*
 * Holds one vessel crew member, with the full name built at construction.
 */
package com.bradador.safeview.data.crew

data class VesselCrew(
    val id: Int,
    val firstName: String,
    val lastName: String,
    val rank: String?
) {
    val fullName: String = "$firstName $lastName"
}
