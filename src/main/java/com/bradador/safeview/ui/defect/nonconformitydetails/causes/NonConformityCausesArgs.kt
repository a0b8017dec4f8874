package com.bradador.safeview.ui.defect.nonconformitydetails.causes

import java.io.Serializable

/**
 * The "args" argument of the causes screen: which list to edit on which non-conformity.
 */
data class NonConformityCausesArgs(
    val mode: NonConformityCausesMode,
    val nonConformityId: String,
) : Serializable
