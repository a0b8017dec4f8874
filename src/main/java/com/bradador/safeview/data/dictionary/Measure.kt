package com.bradador.safeview.data.dictionary

import com.bradador.safeview.util.Displayable
import com.soywiz.korio.annotations.Keep
import kotlinx.serialization.Serializable

/**
 * A value class that represents an entry of the remedial measure dictionary
 */
@Keep
@JvmInline
@Serializable
value class Measure(val name: String): Displayable {
    /**
     * Shows the name unchanged, so displayed text matches the serialized string.
     */
    override val displayable: String
        get() = name
}
