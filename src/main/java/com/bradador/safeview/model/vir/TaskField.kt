/*
 * Sealed base for task field kinds; each has a string id, and JSON goes through
 * TaskFieldDtoSerializer.
 */
package com.bradador.safeview.model.vir

import kotlinx.serialization.Serializable

@Serializable(with = TaskFieldDtoSerializer::class)
sealed class TaskField {
    abstract val id: String
}
