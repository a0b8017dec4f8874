/*
 * Detects a focused-to-unfocused change between successive Compose focus callbacks by remembering
 * the last FocusState.
 */
package com.bradador.safeview.ui.common

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusState

class FocusLostHelper {
    var previousFocus by mutableStateOf<FocusState?>(null)

    /**
     * Returns true only on that change, and false on the first call.
     */
    fun isFocusLost(focusState: FocusState): Boolean {
        return (previousFocus?.isFocused == true && !focusState.isFocused)
            .also { previousFocus = focusState }
    }
}
