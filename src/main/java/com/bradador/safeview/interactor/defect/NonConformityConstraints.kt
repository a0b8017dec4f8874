/*
 * Carries character limits and name and remarks editability flags for a non-conformity.
 */
package com.bradador.safeview.interactor.defect

data class NonConformityConstraints(
    val name: Int,
    val actionRequired: Int,
    val remarks: Int,
    val isEditableRemarks: Boolean,
    val isEditableName: Boolean
)
