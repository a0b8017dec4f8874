package com.bradador.safeview.ui.common

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

/**
 * Shows [content] in the fragment's layout, which is a single ComposeView (R.layout.compose_view).
 */
fun View.setContent(content: @Composable () -> Unit) = (this as ComposeView).setContent(content)

@Suppress("UnusedReceiverParameter")
fun Fragment.setContent(view: View, content: @Composable () -> Unit) = view.setContent(content)
