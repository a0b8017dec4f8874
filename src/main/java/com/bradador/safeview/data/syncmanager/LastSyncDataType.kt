package com.bradador.safeview.data.syncmanager

import com.soywiz.korio.annotations.Keep

/**
 * given time is in minutes
 */
@Keep
enum class LastSyncDataType(
    val expiryTimeMin: Int // in minutes
) {
    /**
     * Values are minutes: 60 * 1 is one hour, 60 * 10 is ten hours.
     */
    CountriesAndPorts(60 * 1),
    Vessels(60 * 1),
    TemplatesList(60 * 1),
    Auditors(60 * 1),
    NonConformityCauses(60 * 10),
    DefectDictionaries(60 * 10)
}
