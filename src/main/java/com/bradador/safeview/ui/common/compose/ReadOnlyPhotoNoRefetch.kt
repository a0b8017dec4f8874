/*
 * Accompanist refetch policy returning false for any previous state and size, so resizing never
 * triggers a reload.
 */
package com.bradador.safeview.ui.common.compose

import androidx.compose.ui.unit.IntSize
import com.google.accompanist.imageloading.ImageLoadState
import com.google.accompanist.imageloading.ShouldRefetchOnSizeChange

object ReadOnlyPhotoNoRefetch : ShouldRefetchOnSizeChange {
    override fun invoke(
        previous: ImageLoadState,
        size: IntSize
    ): Boolean = false
}
