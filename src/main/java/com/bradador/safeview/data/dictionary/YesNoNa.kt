/*
 * Serializable three-way answer that each code path turns into display text through an exhaustive
 * when.
 */
package com.bradador.safeview.data.dictionary

import com.bradador.safeview.util.Displayable
import com.soywiz.korio.annotations.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
enum class YesNoNa: Displayable {
    Yes, No, NA;

    override val displayable: String
        get() {
            return when (this) {
                Yes -> "Yes"
                No -> "No"
                // Only case whose text differs from its constant name, which cannot contain a
                // slash.
                NA -> "N/A"
            }
        }
}
