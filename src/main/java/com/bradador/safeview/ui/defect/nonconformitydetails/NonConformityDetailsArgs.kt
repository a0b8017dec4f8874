package com.bradador.safeview.ui.defect.nonconformitydetails

import java.io.Serializable

/**
 * The "args" argument of the non-conformity details screen: an inspectionId creates a new custom
 * non-conformity there; otherwise nonConformityId names the one to show.
 */
data class NonConformityDetailsArgs(
    val inspectionId: String?,
    val nonConformityId: String?,
) : Serializable
