package com.bradador.safeview.data.inspection.task

import kotlinx.serialization.Serializable

/**
 * One result field that a general or checklist task asks for: the sub-group and caption it shows
 * under, the kind of value, and whether the person may add it more than once. Serializable, as it
 * travels in the crew picker's navigation argument.
 */
@Serializable
data class TaskResultTemplate(
    val subGroup: String?,
    val name: String?,
    val resultType: TaskResultType,
    val isRepeatable: Boolean,
) : java.io.Serializable
