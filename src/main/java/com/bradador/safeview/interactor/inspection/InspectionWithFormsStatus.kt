package com.bradador.safeview.interactor.inspection

/**
 * An inspection of the list, and whether its forms are stored on this device.
 */
data class InspectionWithFormsStatus(
    val inspection: FullInspection,
    val areFormsDownloaded: Boolean,
)
