/*
 * Declares the setters for an inspection's general information: the embark and disembark dates and
 * ports, the inspection type and the own-superintendent flag. The nullable setters accept null,
 * which stores the field as empty. The general-information rules then report that field as
 * required.
 */
package com.bradador.safeview.interactor.inspection

import com.bradador.safeview.data.port.Port
import com.bradador.safeview.model.audit.InspectionType2
import kotlinx.datetime.LocalDate

/**
 * Each setter stores the inspection's general information with one field changed.
 */
interface UpdateInspectionFieldsInteractor {
    suspend fun setEmbarkDate(inspection: FullInspection, date: LocalDate?)
    suspend fun setDisembarkDate(inspection: FullInspection, date: LocalDate?)
    suspend fun setEmbarkPort(inspection: FullInspection, port: Port?)
    suspend fun setDisembarkPort(inspection: FullInspection, port: Port?)
    suspend fun setOwnSuperintendent(inspection: FullInspection, value: Boolean)
    suspend fun setType(inspection: FullInspection, type: InspectionType2?)
}
