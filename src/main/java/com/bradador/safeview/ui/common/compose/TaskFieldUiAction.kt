/*
 * Sealed UI events from task fields; dictionary and date events carry their field, and being
 * sealed lets a when handle all cases.
 */
package com.bradador.safeview.ui.common.compose

import com.bradador.safeview.data.inspection.task.field.TaskField
import com.bradador.safeview.util.Displayable

sealed class TaskFieldUiAction {
    object AddPhotoClick : TaskFieldUiAction()
    data class SelectFromDictionary<T : Displayable>(val taskField: TaskField.DictionaryField<T>) : TaskFieldUiAction()
    data class SelectDate(val taskField: TaskField.DateField) : TaskFieldUiAction()
}
