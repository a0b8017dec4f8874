/*
 * Reference kinds; their JSON form is set by FefTypeDtoSerializer.
 */
package com.bradador.safeview.model.vir

import kotlinx.serialization.Serializable

@Serializable(with = FefTypeDtoSerializer::class)
enum class RefType
{
    PMS,
    PSC,
    VIQ,
    Unknown
}
