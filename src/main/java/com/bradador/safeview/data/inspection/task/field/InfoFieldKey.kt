/*
 * Defines keys for read-only task elements: fixed singletons for question and help text, plus a
 * per-name reference key.
 */
package com.bradador.safeview.data.inspection.task.field

/**
 * Keys defining non-interactable or read-only elements
 */
sealed interface InfoFieldKey : TaskFieldKey {
    object QuestionKey : InfoFieldKey {
        override val stringKey: String = "question"
    }

    object HelpTextKey : InfoFieldKey {
        override val stringKey: String = "help_text"
    }

    /**
     * Equal names give equal instances and string keys, e.g. name x yields ref_field_x.
     */
    data class RefFieldKey(val name: String) : InfoFieldKey {
        override val stringKey: String = "ref_field_$name"
    }
}
