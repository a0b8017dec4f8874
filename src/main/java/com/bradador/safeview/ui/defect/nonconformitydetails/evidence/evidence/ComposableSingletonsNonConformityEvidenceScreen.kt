/*
 * Static text labels for the evidence screen, each a single Text with a fixed English string;
 * lambda5 passes lambda4 as the text of an SVListItem inside a lazy list item.
 */
package com.bradador.safeview.ui.defect.nonconformitydetails.evidence.evidence

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.bradador.safeview.ui.common.compose.SVListItem

// Shared, state-free composable lambdas used by the non-conformity evidence screen.
internal object ComposableSingletonsNonConformityEvidenceScreen {

    /**
     * As object-level values, the same lambda instances are reused on every recomposition instead
     * of being recreated.
     */
    val lambda1: @Composable () -> Unit = {
        Text(text = "Objective evidence")
    }

    val lambda2: @Composable () -> Unit = {
        Text(text = "Name")
    }

    val lambda3: @Composable () -> Unit = {
        Text(text = "Category")
    }

    val lambda4: @Composable () -> Unit = {
        Text(text = "Visual evidence")
    }

    val lambda5: @Composable LazyItemScope.() -> Unit = {
        SVListItem(text = lambda4)
    }
}
