package com.bradador.safeview.ui.defect.nonconformitydetails.evidence.custom

import java.io.Serializable

/**
 * The "args" argument of the custom evidence screen: a nonConformityId creates new evidence for
 * that non-conformity; otherwise nonConformityImagesId names the evidence to show.
 */
data class CustomEvidenceArgs(
    val nonConformityId: String?,
    val nonConformityImagesId: String?,
) : Serializable
