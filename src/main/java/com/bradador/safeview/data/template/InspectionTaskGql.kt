/*
 * Holds one inspection task decoded from JSON, reading its type from the key typeIdV2, with weight
 * set to 0 when absent.
 */
package com.bradador.safeview.data.template

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray

@Serializable
data class InspectionTaskGql(
    val id: String,
    @SerialName("typeIdV2") val type: String,
    val orderId: Int,
    val subSection: String,
    val weight: Int = 0,
    val fields: JsonArray
)
