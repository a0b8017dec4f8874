/*
 * Holds one inspection as a read-only record: its id and name, the vessel it belongs to, who
 * created it and when, the template it follows, an optional weighted score and its current status.
 */
package com.bradador.safeview.model.audit

import kotlinx.datetime.LocalDateTime

data class Inspection2(
    val id : String,
    val name: String,
    val vesselId : Int,
    val createdBy : String,
    val createdAt : LocalDateTime,
    val templateId : String,
    val templateType : InspectionTemplateType,
    val weightedScore : Double?,
    val status : InspectionStatus
)
