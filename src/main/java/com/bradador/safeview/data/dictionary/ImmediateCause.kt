package com.bradador.safeview.data.dictionary

import com.soywiz.korio.annotations.Keep
import kotlinx.serialization.Serializable

/**
 * A data class that represents an immediate cause dictionary entry
 */
@Keep
@Serializable
data class ImmediateCause(val id: String, val name: String, val type: String, val number: String)
