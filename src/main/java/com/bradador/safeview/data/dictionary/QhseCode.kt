/*
 * Serializable pair of a code and its description, with a display text.
 */
package com.bradador.safeview.data.dictionary

import com.bradador.safeview.util.Displayable
import kotlinx.serialization.Serializable

@Serializable
data class QhseCode(
    val code: String,
    val description: String
) : Displayable {
    /**
     * Set once at construction, and equals ignores it; "Q2" and "Spill" give "Q2 - Spill".
     */
    override val displayable: String = "$code - $description"
}
