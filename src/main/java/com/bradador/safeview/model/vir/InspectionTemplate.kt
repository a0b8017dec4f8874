/*
 * Immutable record of a template's ids, name, type and code; versionId may be null.
 */
package com.bradador.safeview.model.vir

@Deprecated("")
data class InspectionTemplate(
    val id: String,
    val name: String,
    val versionId: String? = null,
    val type: String,
    val code: String
)
