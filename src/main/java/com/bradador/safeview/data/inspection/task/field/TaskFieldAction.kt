/*
 * Describes task field edits, each pairing a typed key with the new value for that kind of field.
 */
package com.bradador.safeview.data.inspection.task.field

import com.bradador.safeview.util.Displayable

import kotlinx.datetime.LocalDate

/**
 * Action to mutate task fields
 */
sealed interface TaskFieldAction {
    /**
     * Text, date and dictionary values accept null, while an enum change must carry a value.
     */
    data class ChangeText(val key: TextFieldKey, val text: String?) : TaskFieldAction

    data class ChangeEnum<T : Displayable>(val key: EnumFieldKey, val enum: T) : TaskFieldAction

    data class ChangeDate(val key: DateFieldKey, val date: LocalDate?) : TaskFieldAction

    data class ChangeDictionaryValue<T>(val key: DbDictionaryFieldKey, val value: T?) : TaskFieldAction
}
