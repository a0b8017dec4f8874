/*
 * Lists each user action on the general information form as one sealed class, so the fragment's
 * when can match them. The objects carry nothing and are matched as single instances. The data
 * classes carry the new value and compare by it, and their dates, ports and type are nullable.
 */
package com.bradador.safeview.ui.general.info

import com.bradador.safeview.data.port.Port
import com.bradador.safeview.model.audit.InspectionType2
import kotlinx.datetime.LocalDate

/**
 * The changes go to the view model; going back and opening the pickers are handled by the
 * fragment.
 */
sealed class GeneralInfoUiAction {
    object BackPressed : GeneralInfoUiAction()
    object SelectEmbarkPort : GeneralInfoUiAction()
    object SelectDisembarkPort : GeneralInfoUiAction()
    object SelectEmbarkDate : GeneralInfoUiAction()
    object SelectDisembarkDate : GeneralInfoUiAction()
    /**
     * Built by the fragment from the date picker callback, not by the screen.
     */
    data class EmbarkDateChanged(val date: LocalDate?) : GeneralInfoUiAction()
    data class DisembarkDateChanged(val date: LocalDate?) : GeneralInfoUiAction()
    /**
     * Built by the fragment from the "port" fragment result, whose port is never null there.
     */
    data class EmbarkPortChanged(val port: Port?) : GeneralInfoUiAction()
    data class DisembarkPortChanged(val port: Port?) : GeneralInfoUiAction()
    data class VesselOwnSuperintendentChanged(val value: Boolean) : GeneralInfoUiAction()
    data class InspectionTypeChanged(val type: InspectionType2?) : GeneralInfoUiAction()
}
