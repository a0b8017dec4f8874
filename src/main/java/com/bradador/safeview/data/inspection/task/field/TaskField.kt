/*
 * Models the form fields of an inspection task as a sealed set of immutable data classes, each
 * with a key. Most variants carry a label, a nullable current value and their own error messages.
 * The visual evidence and both score variants set their key in the class body, so every instance
 * of one of those classes has the same key. A when over the subtypes can be exhaustive.
 */
package com.bradador.safeview.data.inspection.task.field

import com.bradador.safeview.model.audit.PhotoAttachment2
import com.bradador.safeview.util.Displayable
import kotlinx.datetime.LocalDate

sealed interface TaskField {

    val key: TaskFieldKey

    data class TextField(
        override val key: TextFieldKey,
        val label: String,
        val value: String?,
        val maxLength: Int,
        val errorMessages: List<String>,
        val readOnly: Boolean
    ) : TaskField

    data class DateField(
        override val key: DateFieldKey,
        val label: String,
        val value: LocalDate?,
        val min: LocalDate?,
        val max: LocalDate?,
        val errorMessages: List<String>
    ) : TaskField

    data class InfoField(
        override val key: InfoFieldKey,
        val value: String
    ) : TaskField

    data class VisualEvidenceField(
        val attachments: List<PhotoAttachment2>,
        val maxDescriptionLength: Int
    ) : TaskField {
        /**
         * A fixed key, so two evidence fields cannot be told apart by key alone.
         */
        override val key: TaskFieldKey = VisualEvidenceFieldKey
    }

    data class ScoreField(
        val value: Int?,
        val valueIsNotApplicable: Boolean,
        val errors: List<String>
    ) : TaskField {
        override val key = ScoreFieldKey.VirScoreKey
    }

    data class ScoreYesNoField(
        val value: Boolean?,
        val valueIsNotApplicable: Boolean,
        val errors: List<String>
    ) : TaskField {
        override val key = ScoreFieldKey.AuditScoreKey
    }

    /**
     * The options list holds the choices to offer; a null value means none is chosen.
     */
    data class RadioButtonField<T : Displayable>(
        override val key: EnumFieldKey,
        val label: String,
        val value: T?,
        val options: List<T>,
        val readOnly: Boolean,
        val errorMessages: List<String>
    ) : TaskField

    data class DropdownField<T : Displayable>(
        override val key: EnumFieldKey,
        val label: String,
        val value: T?,
        val options: List<T>,
        val readOnly: Boolean,
        val errorMessages: List<String>
    ) : TaskField

    /**
     * Unlike the radio and dropdown variants, this one holds no options list.
     */
    data class DictionaryField<T : Displayable>(
        override val key: DictionaryFieldKey,
        val label: String,
        val value: T?,
        val readOnly: Boolean,
        val errorMessages: List<String>
    ) : TaskField
}
