/*
 * Builds the app's Material theme from a ColorScheme of colour strings. Six of them fill
 * lightColors, and the whole scheme is also published through LocalColorScheme for colours
 * Material has no slot for. The SafeViewTheme object gives composables access to typography,
 * colours, an error text style and the extra success and warning colours.
 */
package com.bradador.safeview.ui.theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.bradador.safeview.data.tenant.ColorScheme

/**
 * The app's Material theme in the colours of a [ColorScheme].
 */
@Composable
fun SafeViewTheme(colorScheme: ColorScheme = ColorScheme.default, content: @Composable () -> Unit) {
    // Only these six slots come from the scheme; the others, such as surface and onPrimary, keep
    // the lightColors defaults. Each string goes through toColor, so one that Color.parseColor
    // can't read throws IllegalArgumentException during composition.
    val colors = lightColors(
        primary = colorScheme.primary.toColor(),
        primaryVariant = colorScheme.primaryVariant.toColor(),
        secondary = colorScheme.secondary.toColor(),
        secondaryVariant = colorScheme.secondaryVariant.toColor(),
        background = colorScheme.windowBackground.toColor(),
        error = colorScheme.error.toColor(),
    )
    // Publishing the scheme lets getSuccess and getWarning read colours that Colors does not
    // carry.
    CompositionLocalProvider(LocalColorScheme provides colorScheme) {
        MaterialTheme(colors = colors, content = content)
    }
}

object SafeViewTheme {
    val typography: Typography
        @Composable get() = MaterialTheme.typography

    val colors: Colors
        @Composable get() = MaterialTheme.colors

    @Composable
    fun getAlternativeBackground(colors: Colors): Color = colors.background

    @Composable
    fun getError(typography: Typography): TextStyle = typography.body1.copy(color = colors.error)

    @Composable
    fun getSuccess(colors: Colors): Color = LocalColorScheme.current.success.toColor()

    @Composable
    fun getWarning(colors: Colors): Color = LocalColorScheme.current.warning.toColor()

    /**
     * Lets callers write colors.success. The JVM name is changed because the getter would
     * otherwise have the same JVM signature as getSuccess(Colors).
     */
    val Colors.success: Color
        @JvmName("successOf") @Composable get() = getSuccess(this)
}

/**
 * A static local: when the scheme changes, the whole subtree under the provider recomposes, and
 * without a provider the default scheme applies.
 */
private val LocalColorScheme = staticCompositionLocalOf { ColorScheme.default }

/**
 * Accepts what android.graphics.Color.parseColor accepts, such as "#RRGGBB" or "#AARRGGBB".
 */
private fun String.toColor() = Color(android.graphics.Color.parseColor(this))
