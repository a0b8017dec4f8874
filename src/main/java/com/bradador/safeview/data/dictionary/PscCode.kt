/*
 * Serializable dictionary entry whose display text joins its code and description.
 */
package com.bradador.safeview.data.dictionary

import com.bradador.safeview.util.Displayable
import com.soywiz.korio.annotations.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PscCode(
    val code: String,
    val type: String,
    val description: String,
    val category: String,
    val orderAsPdf: Int
) : Displayable {

    /**
     * Declared outside the constructor, so equals ignores it; code "A1" with description "Fall"
     * gives "A1 - Fall".
     */
    override val displayable: String = "$code - $description"
}
