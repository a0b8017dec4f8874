/*
 * Separates the two kinds of inspection template and parses them from their exact names.
 */
package com.bradador.safeview.model.audit

enum class InspectionTemplateType
{
    AUDIT,
    VIR;

    companion object {
        /**
         * Returns null rather than throwing for any string other than "AUDIT" or "VIR".
         */
        fun fromGqlEnum(value : String) : InspectionTemplateType?
        {
            return when(value)
            {
                "AUDIT" -> AUDIT
                "VIR" -> VIR
                else -> null
            }
        }
    }
}
