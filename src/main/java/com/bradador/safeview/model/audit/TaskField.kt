/*
 * Sealed root of task fields, each exposing an id visible only within this module.
 */
package com.bradador.safeview.model.audit

import kotlinx.serialization.Serializable

@Serializable(with = TaskFieldDtoSerializer::class)
sealed class TaskField {
  internal abstract val id: String
}
