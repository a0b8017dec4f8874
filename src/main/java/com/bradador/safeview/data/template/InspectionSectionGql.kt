/*
 * Models one serializable inspection section carrying its tasks.
 */
package com.bradador.safeview.data.template

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key typeIdV2 fills type, and a missing maxDueDate becomes 0.
 */
@Serializable
data class InspectionSectionGql(
    val id: String,
    val section: String,

    @SerialName("typeIdV2")
    val type: String,

    val orderId: Int,

    val maxDueDate: Int = 0,

    val tasks: List<InspectionTaskGql>
)
