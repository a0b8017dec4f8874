package com.bradador.safeview.ui.defect.nonconformitydetails.evidence.custom

import com.bradador.safeview.data.inspection.nonconformity.NonConformityImages
import com.bradador.safeview.interactor.defect.NonConformityImagesConstraints
import com.bradador.safeview.model.audit.DefectCategory2

/*
 * Represents the UI state of non conformity images individual screen
 *
 * [nonConformityImages] non conformity images to be displayed in UI
 * [categories] categories to be displayed in UI
 * [constraints] constraints to be considered when validating data
 * [validationResult] validation result of [nonConformityImages]
 */
data class NonConformityCustomEvidenceUiState(
    val nonConformityImages: NonConformityImages,
    val categories: List<DefectCategory2>,
    val constraints: NonConformityImagesConstraints,
    val validationResult: NonConformityImagesValidationResult
)
