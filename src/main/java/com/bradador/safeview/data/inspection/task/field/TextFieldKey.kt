/*
 * Defines keys for free-text task fields: fixed singletons for remarks, required actions, defect
 * names and other-choice texts, plus one key per result template.
 */
package com.bradador.safeview.data.inspection.task.field

import com.bradador.safeview.data.inspection.task.TaskResultTemplate

sealed interface TextFieldKey : TaskFieldKey {
    object RemarkKey : TextFieldKey {
        override val stringKey: String = "remark"
    }

    object ActionRequiredKey : TextFieldKey {
        override val stringKey: String = "action_required"
    }

    object DefectNameKey : TextFieldKey {
        override val stringKey: String = "defect_name"
    }

    /**
     * Derives its string from the template name, e.g. a template named X yields text_X, while
     * DateFieldKey.AdditionalDateKey yields date_X for the same template, so the two keys never
     * share a string.
     */
    data class AdditionalTextKey(val template: TaskResultTemplate) : TextFieldKey {
        override val stringKey: String = "text_${template.name}"
    }

    object SuggestiveCorrectiveActionKey : TextFieldKey {
        override val stringKey: String = "suggestive_corrective_action"
    }

    object OtherDepartmentKey : TextFieldKey {
        override val stringKey: String = "other_department_key"
    }

    object OtherEvidenceRequiredKey : TextFieldKey {
        override val stringKey: String = "other_evidence_required"
    }
}
