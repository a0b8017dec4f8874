/*
 * Applies SafeViewTheme in the colours held by the host activity's AppStateViewModel, recomposing
 * when its colorScheme flow emits. The activity is found by unwrapping the composition's context,
 * so every screen using this theme shares one view model.
 */
package com.bradador.safeview.ui.theme

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelProvider
import com.bradador.safeview.ui.AppStateViewModel

/**
 * [SafeViewTheme] in the colours of the tenant the app is set up for, as the activity's
 * [AppStateViewModel] holds them.
 */
@Composable
fun TenantSafeViewTheme(content: @Composable () -> Unit) {
    val activity = LocalContext.current.findActivity()
    // Keyed on the activity, the provider returns the activity-scoped AppStateViewModel, so every
    // fragment sees the same colours; remember avoids a lookup on each recomposition.
    val appState = remember(activity) { ViewModelProvider(activity)[AppStateViewModel::class.java] }
    SafeViewTheme(appState.colorScheme.collectAsState().value, content)
}

/**
 * A fragment's context may be a chain of ContextWrappers, such as the Hilt wrapper, so they are
 * unwrapped until a ComponentActivity is reached. If the chain ends anywhere else, error() throws
 * IllegalStateException.
 */
private tailrec fun Context.findActivity(): ComponentActivity = when (this) {
    is ComponentActivity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> error("No activity holds $this")
}
