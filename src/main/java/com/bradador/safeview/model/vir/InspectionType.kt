/*
 * Enum with exactly two constants, Sailing and Port, classifying an inspection.
 */
package com.bradador.safeview.model.vir

@Deprecated("")
enum class InspectionType {
    Sailing, Port
}
