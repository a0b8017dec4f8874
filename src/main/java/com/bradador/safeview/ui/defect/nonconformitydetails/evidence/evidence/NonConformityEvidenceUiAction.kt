/*
 * The user actions the evidence screen can emit: going back, or downloading a single photo
 * attachment.
 */
package com.bradador.safeview.ui.defect.nonconformitydetails.evidence.evidence

import com.bradador.safeview.model.audit.PhotoAttachment2

sealed class NonConformityEvidenceUiAction {
    object BackPressed : NonConformityEvidenceUiAction()
    data class DownloadImage(val attachment2: PhotoAttachment2) : NonConformityEvidenceUiAction()
}
