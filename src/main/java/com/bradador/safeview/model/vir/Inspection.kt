/*
 * Holds one inspection record: vessel, creator, creation time, template, weighted score and embark
 * and disembark details. Inspection type, embark and disembark dates and ports may be null; every
 * other field is required.
 */
package com.bradador.safeview.model.vir

import com.bradador.safeview.data.port.Port
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

@Deprecated("")
data class Inspection(
    val id: String,
    val name: String,
    val vesselId: Int,
    val createdBy: String,
    val createdAt: LocalDateTime,
    val templateId: String,
    val templateType: String,
    val weightedScore: Double,
    val type: InspectionType?,
    val ownSuperintendent: Boolean,
    val embarkDate: LocalDate?,
    val disembarkDate: LocalDate?,
    val embarkPort: Port?,
    val disembarkPort: Port?
)
