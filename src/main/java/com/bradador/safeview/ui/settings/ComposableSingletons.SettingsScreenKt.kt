/*
 * Holds four composable lambdas, each built once and shared rather than rebuilt on every
 * composition. They show the titles "Settings" and "Version", an exit icon and a "Send log file"
 * label. The icon has no content description, so accessibility services announce nothing for it.
 * Each is wrapped by composableLambdaInstance under its own fixed key.
 */
package com.bradador.safeview.ui.settings

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExitToApp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("ClassName", "UNCHECKED_CAST")
internal object `ComposableSingletons$SettingsScreenKt` {
  internal val `lambda-1`: @Composable () -> Unit = composableLambdaInstance(-985533011, false) @Composable {
    Text(text = "Settings")
  } as @Composable () -> Unit

  internal val `lambda-2`: @Composable () -> Unit = composableLambdaInstance(-985532684, false) @Composable {
    Text(text = "Version")
  } as @Composable () -> Unit

  internal val `lambda-3`: @Composable () -> Unit = composableLambdaInstance(-985531648, false) @Composable {
    Icon(
      imageVector = Icons.Default.ExitToApp,
      contentDescription = null
    )
  } as @Composable () -> Unit

  internal val `lambda-4`: @Composable () -> Unit = composableLambdaInstance(-985531570, false) @Composable {
    Text(text = "Send log file")
  } as @Composable () -> Unit
}
