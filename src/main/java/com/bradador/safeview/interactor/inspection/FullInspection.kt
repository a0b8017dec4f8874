package com.bradador.safeview.interactor.inspection

import com.bradador.safeview.data.vessel.Vessel
import com.bradador.safeview.model.audit.Inspection2
import com.bradador.safeview.model.audit.InspectionFields

/**
 * An inspection with its vessel and its general information.
 */
data class FullInspection(
    val inspection: Inspection2,
    val vessel: Vessel,
    val fields: InspectionFields,
)
