/*
 * Deprecated section record bundling its type, orderId and list of CertificateTask items.
 */
package com.bradador.safeview.model.vir

@Deprecated("")
data class CertificateSection(
    val id: String,
    val section: String,
    val type: SectionType,
    val orderId: Int,
    val tasks: List<CertificateTask>
)
