package com.bradador.safeview.ui.common.compose

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * An icon in the app's default size and tint.
 */
@Composable
fun SVIcon(imageVector: ImageVector, contentDescription: String?) = Icon(imageVector = imageVector, contentDescription = contentDescription)

/**
 * The app's spacings.
 */
object SVSpace {
    val SpaceHorizontalBetweenSmallElements = 8.dp
}
