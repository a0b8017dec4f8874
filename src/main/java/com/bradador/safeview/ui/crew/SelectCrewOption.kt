package com.bradador.safeview.ui.crew

/**
 * One person to choose: the name, the rank if known, and the value stored.
 */
data class SelectCrewOption(
    val label: String,
    val description: String?,
    val value: String,
)
