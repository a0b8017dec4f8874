/*
 * Enumerates the two kinds of inspection: Sailing and Port.
 */
package com.bradador.safeview.model.audit

enum class InspectionType2
{
    Sailing,
    Port
}
