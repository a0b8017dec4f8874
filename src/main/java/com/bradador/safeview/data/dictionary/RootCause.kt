/*
 * Serializable record holding a root cause's id, name, type and number as strings.
 */
package com.bradador.safeview.data.dictionary

import kotlinx.serialization.Serializable

@Serializable
data class RootCause(val id: String, val name: String, val type: String, val number: String)
