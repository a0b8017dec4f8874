/*
 * Pairs a tab position with its string resource label.
 */
package com.bradador.safeview.ui.defect.list

import androidx.annotation.StringRes

data class Page(
    val index: Int,
    @StringRes val labelResId: Int
)
