/*
 * Implements each setter by copying the inspection's fields with one value replaced, then writing
 * the whole inspection back through the repository.
 */
package com.bradador.safeview.interactor.inspection

import com.bradador.safeview.data.inspection.InspectionRepository2
import com.bradador.safeview.data.port.Port
import com.bradador.safeview.model.audit.InspectionFields
import com.bradador.safeview.model.audit.InspectionType2
import javax.inject.Inject
import kotlinx.datetime.LocalDate

class UpdateInspectionFieldsInteractorImpl @Inject constructor(
    private val inspectionRepository: InspectionRepository2,
) : UpdateInspectionFieldsInteractor {

    override suspend fun setEmbarkDate(inspection: FullInspection, date: LocalDate?) =
        update(inspection) { copy(embarkDate = date) }

    override suspend fun setDisembarkDate(inspection: FullInspection, date: LocalDate?) =
        update(inspection) { copy(disembarkDate = date) }

    override suspend fun setEmbarkPort(inspection: FullInspection, port: Port?) =
        update(inspection) { copy(embarkPort = port) }

    override suspend fun setDisembarkPort(inspection: FullInspection, port: Port?) =
        update(inspection) { copy(disembarkPort = port) }

    override suspend fun setOwnSuperintendent(inspection: FullInspection, value: Boolean) =
        update(inspection) { copy(ownSuperintendent = value) }

    override suspend fun setType(inspection: FullInspection, type: InspectionType2?) =
        update(inspection) { copy(type = type) }

    /**
     * The change runs with the passed fields as its receiver. Every other field, the vessel and
     * the inspection are written back as they are in the argument. Callers should therefore pass
     * the latest FullInspection, or a change made since may be written over.
     */
    private suspend fun update(inspection: FullInspection, change: InspectionFields.() -> InspectionFields) {
        inspectionRepository.updateInspection(inspection.copy(fields = inspection.fields.change()))
    }
}
