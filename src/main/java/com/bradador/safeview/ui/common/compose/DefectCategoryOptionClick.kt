/*
 * Click handler for one category option: passes that option to the selection callback, then sets
 * the shared expanded flag to false.
 */
package com.bradador.safeview.ui.common.compose

import androidx.compose.runtime.MutableState
import com.bradador.safeview.model.audit.DefectCategory2

class DefectCategoryOptionClick(
    private val onSelectCategory: (DefectCategory2) -> Unit,
    private val option: DefectCategory2,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        onSelectCategory(option)
        expanded.value = false
    }
}
