/*
 * Collects the header details of an inspection form, where every value except ownSuperintendent
 * may still be unset.
 */
package com.bradador.safeview.model.audit

import com.bradador.safeview.data.port.Port
import kotlinx.datetime.LocalDate

data class InspectionFields(
    val type: InspectionType2?,
    val ownSuperintendent : Boolean,
    val embarkDate: LocalDate?,
    val disembarkDate: LocalDate?,
    val embarkPort: Port?,
    val disembarkPort: Port?)
{
    /**
     * True only when the type, both dates and both ports are set; ownSuperintendent is not checked
     * because it can never be null.
     */
    fun isCompleted() : Boolean = type != null &&
                                  embarkDate != null &&
                                  disembarkDate != null &&
                                  embarkPort != null &&
                                  disembarkPort != null
}
