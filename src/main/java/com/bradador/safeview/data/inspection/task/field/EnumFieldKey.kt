/*
 * Defines enum-valued dictionary keys, targeted by TaskFieldAction.ChangeEnum, each a singleton
 * with a fixed string key.
 */
package com.bradador.safeview.data.inspection.task.field

sealed interface EnumFieldKey : DictionaryFieldKey {
    object DefectCategoryKey : EnumFieldKey {
        override val stringKey: String = "defect_category"
    }

    object RectifiedPriorDisembarkingKey : EnumFieldKey {
        override val stringKey: String = "rectified_prior_disembarking"
    }
}
