/*
 * Describes an inspection template by its id, name, type and code.
 */
package com.bradador.safeview.model.audit

data class InspectionTemplate2(val id : String, val name : String, val type : InspectionTemplateType, val code : String)
