/*
 * Contract for creating an inspection of a vessel from a template and returning the new
 * inspection.
 */
package com.bradador.safeview.interactor.inspection

import com.bradador.safeview.model.audit.Inspection2
import com.bradador.safeview.model.audit.InspectionTemplate2

interface CreateInspectionInteractor2 {
    suspend operator fun invoke(vesselId: Int, template: InspectionTemplate2): Inspection2
}
