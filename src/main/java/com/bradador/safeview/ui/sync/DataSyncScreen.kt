/*
 * Renders the data sync flow in Compose. DataSyncScreen switches on a DataSyncUiState: it shows a
 * splash for the idle and succeeded states, a per-resource progress list while syncing, and an
 * error with a retry button otherwise. LoadingView turns the progress map into one SyncStateRow
 * per resource, and each row chooses a check mark, a determinate spinner or an indeterminate
 * spinner from its OperationProgress. Nothing here remembers state, so every visual change must
 * arrive as a new state value, and the retry callback is handed unchanged to the error button.
 */
package com.bradador.safeview.ui.sync

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.TextSnippet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.bradador.safeview.R
import com.bradador.safeview.interactor.sync.InitialSyncProgress
import com.bradador.safeview.interactor.sync.SyncableResource
import com.bradador.safeview.model.audit.OperationProgress
import com.bradador.safeview.ui.theme.SafeViewTheme

@Composable
fun DataSyncScreen(state: DataSyncUiState, onRetry: () -> Unit = {}) {
    Box(modifier = Modifier.fillMaxSize()) {
        when (state) {
            // Idle and Succeeded share the splash, so the screen looks the same before a sync
            // starts and after it completes; this composable does not navigate away on success.
            DataSyncUiState.Idle,
            DataSyncUiState.Succeeded -> {
                SplashScreen(Modifier.align(Alignment.Center))
            }
            is DataSyncUiState.Syncing -> {
                LoadingView(
                    Modifier
                        .align(Alignment.Center)
                        .padding(32.dp),
                    state.syncState
                )
            }
            is DataSyncUiState.Error -> {
                // The wrapping Box exists because ErrorView takes no modifier, so centring has to
                // be applied from the outer BoxScope here.
                Box(modifier = Modifier.align(Alignment.Center)) {
                    ErrorView(onRetry)
                }
            }
        }
    }
}

@Composable
fun ErrorView(onRetry: () -> Unit = {}) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = "Error")
        Button(onClick = onRetry) { Text(text = "Retry") }
    }
}

@Composable
fun LoadingView(modifier: Modifier = Modifier, syncProgress: InitialSyncProgress) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = "Download data", style = SafeViewTheme.typography.h5)
        Text(
            text = "Loading data for offline usage",
            modifier = Modifier.padding(top = 24.dp),
            textAlign = TextAlign.Center
        )
        // Sorting by ordinal makes row order follow the enum's declaration order rather than the
        // map's iteration order; map keys are unique, so each resource yields at most one row.
        syncProgress.syncable
            .toSortedMap { first, second -> first.ordinal.compareTo(second.ordinal) }
            .forEach { (resource, value) ->
                val text = when (resource) {
                    // The when has no else branch, so adding a SyncableResource constant stops
                    // compilation until it gets a label here.
                    SyncableResource.Dictionaries -> "Dictionaries"
                    SyncableResource.Crew -> "Crew"
                    SyncableResource.Templates -> "Templates"
                    SyncableResource.Vessels -> "Vessels"
                    SyncableResource.Ports -> "Ports"
                    SyncableResource.Inspections -> "Inspections"
                }
                SyncStateRow(text, value)
            }
    }
}

@Preview(showBackground = true)
@Composable
fun LoadingViewPreview() {
    LoadingView(syncProgress = InitialSyncProgress.initial)
}

@Composable
fun SplashScreen(modifier: Modifier = Modifier, content: @Composable () -> Unit = {}) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Image(
            modifier = Modifier.size(64.dp),
            bitmap = ImageBitmap.imageResource(R.drawable.img_vessel),
            contentDescription = null
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(("SafeView"), style = SafeViewTheme.typography.h6.copy(color = SafeViewTheme.colors.primary))
        // The content slot renders below the title; DataSyncScreen passes none, so only the image
        // and title appear there.
        content()
    }
}

@Composable
fun SyncStateRow(
    text: String,
    progress: OperationProgress
) {
    // Padding comes after height, so each row takes 96dp in total: a 16dp gap above and an 80dp
    // card.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(96.dp)
            .padding(top = 16.dp),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Filled.TextSnippet,
                contentDescription = null,
                modifier = Modifier.padding(16.dp)
            )
            // The weight gives the label all leftover width, which pushes the status icon to the
            // trailing edge.
            Text(
                text,
                modifier = Modifier.weight(1F),
                style = SafeViewTheme.typography.subtitle1
            )
            // Finished is checked first, so completed work always shows the check mark; only
            // unfinished progress with a known value drives the determinate spinner, which reads
            // that value as a fraction from 0 to 1.
            if (progress.isFinished()) {
                Icon(
                    imageVector = Icons.Filled.CheckCircle,
                    contentDescription = "Synced",
                    modifier = Modifier.padding(16.dp),
                    tint = with(SafeViewTheme) { colors.success }
                )
            } else if (!progress.isIndeterminate()) {
                CircularProgressIndicator(
                    progress = progress.value,
                    modifier = Modifier.padding(16.dp)
                )
            } else {
                CircularProgressIndicator(modifier = Modifier.padding(16.dp))
            }
        }
    }
}
