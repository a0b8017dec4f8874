package com.bradador.safeview.data.inspection.task.field

import com.bradador.safeview.data.inspection.task.TaskResultTemplate

/**
 * Keys should always return same stringKey for same key to avoid logic duplication
 */
sealed class DateFieldKey : TaskFieldKey {
    object DueDateKey : DateFieldKey() {
        override val stringKey: String = "due_date"
    }

    data class AdditionalDateKey(val template: TaskResultTemplate) : DateFieldKey() {
        /**
         * The "date_" prefix keeps this key distinct from AdditionalTextKey's "text_" key for the
         * same template.
         */
        override val stringKey: String = "date_${template.name}"
    }
}
