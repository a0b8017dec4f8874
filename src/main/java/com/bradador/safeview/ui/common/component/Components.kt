package com.bradador.safeview.ui.common.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsPadding

/**
 * The top bar of a screen, kept below the status bar.
 */
@Composable
fun InsetAwareTopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
) = TopAppBar(title = title, modifier = modifier.statusBarsPadding(), navigationIcon = navigationIcon, actions = actions)

/**
 * A list whose last items stay above the navigation bar.
 */
@Composable
fun InsetAwareLazyColumn(modifier: Modifier = Modifier, content: LazyListScope.() -> Unit) =
    LazyColumn(modifier = modifier.navigationBarsPadding(), content = content)

@Composable
fun SafeViewScaffold(topBar: @Composable () -> Unit, content: @Composable (PaddingValues) -> Unit) =
    Scaffold(topBar = topBar, content = content)

/**
 * The content of a modal bottom sheet, padded off the edges and the navigation bar.
 */
@Composable
fun BottomSheetContent(content: @Composable () -> Unit) {
    Box(Modifier.fillMaxWidth().padding(vertical = 8.dp).navigationBarsPadding()) { content() }
}
