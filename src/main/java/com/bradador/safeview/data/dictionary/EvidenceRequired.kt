package com.bradador.safeview.data.dictionary

import com.bradador.safeview.util.Displayable
import com.soywiz.korio.annotations.Keep
import kotlinx.serialization.Serializable

/**
 * A value class that represents an entry of the evidence required dictionary,
 * with predefined "Others" and "N/A" entries
 */
@Keep
@JvmInline
@Serializable
value class EvidenceRequired(val name: String): Displayable {
    /**
     * Value-class equality compares name, so any entry built from "Others" or "N/A" equals these
     * constants.
     */
    companion object {
        val others = EvidenceRequired("Others")
        val na = EvidenceRequired("N/A")
    }

    override val displayable: String
        get() = name
}
