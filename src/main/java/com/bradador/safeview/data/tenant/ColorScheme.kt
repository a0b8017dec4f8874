/*
 * Describes a serializable palette of eight color strings. The companion object supplies one fixed
 * palette whose values are all given as hex codes.
 */
package com.bradador.safeview.data.tenant

import kotlinx.serialization.Serializable

@Serializable
data class ColorScheme(
    val primary: String,
    val primaryVariant: String,
    val secondary: String,
    val secondaryVariant: String,
    val success: String,
    val warning: String,
    val error: String,
    val windowBackground: String,
) {
    companion object {
        /**
         * Each value here is a six-digit hex code with a leading hash. The class itself does not
         * check the format of any field.
         */
        val default = ColorScheme(
            primary = "#1f4a70",
            primaryVariant = "#002344",
            secondary = "#0091b8",
            secondaryVariant = "#58c1ea",
            success = "#28a747",
            warning = "#ffa000",
            error = "#d41b56",
            windowBackground = "#eaeaea",
        )
    }
}
