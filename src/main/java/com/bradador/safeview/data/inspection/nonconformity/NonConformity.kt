/*
 * Models one non-conformity with its action, remarks, immediate and root causes, preventive
 * measures, due dates and their remarks, linked to an inspection and optionally to a section.
 */
package com.bradador.safeview.data.inspection.nonconformity

import com.bradador.safeview.data.dictionary.ImmediateCause
import com.bradador.safeview.data.dictionary.Measure
import com.bradador.safeview.data.dictionary.RootCause
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate

data class NonConformity(
    val id: String,
    val inspectionId: String?,
    val sectionId: String?,
    val name: String?,
    val lastUpdateDate: Instant,
    val action: String?,
    val remarks: String?,
    val dueDate: LocalDate?,
    val immediateCause: List<ImmediateCause>,
    val immediateCauseRemarks: String?,
    val rootCause: List<RootCause>,
    val rootCauseRemarks: String?,
    val measuresToPrevent: List<Measure>,
    val measuresToPreventRemarks: String?,
    val measuresToPreventDueDate: LocalDate?
) {
    /**
     * Set once in the constructor from sectionId, so a copy() with a new sectionId gets it
     * recomputed. As a body property it takes no part in equals, hashCode, toString or componentN.
     */
    val isCustomNonConformity: Boolean = sectionId == null
}
