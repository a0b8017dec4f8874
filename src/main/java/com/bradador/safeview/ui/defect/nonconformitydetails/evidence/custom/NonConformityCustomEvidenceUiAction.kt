/*
 * Lists the user actions the custom-evidence screen can send: navigation, photo capture, and edits
 * to the name, category and photo attachments.
 */
package com.bradador.safeview.ui.defect.nonconformitydetails.evidence.custom

import com.bradador.safeview.model.audit.DefectCategory2
import com.bradador.safeview.model.audit.PhotoAttachment2

/**
 * Sealed, so a when over these actions can be checked for exhaustiveness by the compiler.
 */
sealed class NonConformityCustomEvidenceUiAction {
    object BackPressed: NonConformityCustomEvidenceUiAction()
    object TakePicture: NonConformityCustomEvidenceUiAction()
    object ChooseFromGallery: NonConformityCustomEvidenceUiAction()
    /**
     * Carries a nullable name, so receivers must handle null.
     */
    data class ChangeName(val name: String?): NonConformityCustomEvidenceUiAction()
    data class ChangeCategory(val category: DefectCategory2): NonConformityCustomEvidenceUiAction()
    data class AddPhoto(val jpgFileUri: String): NonConformityCustomEvidenceUiAction()
    /**
     * Pairs the target attachment with its new description, which may be null.
     */
    data class UpdatePhotoDescription(val attachment: PhotoAttachment2, val description: String?): NonConformityCustomEvidenceUiAction()
    data class DeletePhoto(val attachment: PhotoAttachment2): NonConformityCustomEvidenceUiAction()
    data class DownloadImage(val attachment: PhotoAttachment2): NonConformityCustomEvidenceUiAction()
}
