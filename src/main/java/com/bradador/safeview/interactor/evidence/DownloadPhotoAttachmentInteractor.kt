/*
 * Suspending contract that downloads one photo attachment and reports whether it succeeded.
 */
package com.bradador.safeview.interactor.evidence

import com.bradador.safeview.model.audit.PhotoAttachment2

interface DownloadPhotoAttachmentInteractor {
    suspend operator fun invoke(attachment: PhotoAttachment2): Boolean
}
