/*
 * Root key type: every field key exposes a string that identifies its field.
 */
package com.bradador.safeview.data.inspection.task.field

sealed interface TaskFieldKey {
    val stringKey: String
}
