package com.bradador.safeview.ui.certificate.task

import com.bradador.safeview.data.inspection.task.CertificateTask2
import com.bradador.safeview.interactor.task.certificate.CertificateTaskValidation2

data class CertificateTaskUiState(
    val task: CertificateTask2,
    val validationResult: ValidationResult,
)

/**
 * The failed validations of a certificate task, all of them in [issues] and each also under the
 * field it belongs to.
 */
data class ValidationResult(
    val issues: List<CertificateTaskValidation2>,
    val notApplicableIssues: List<CertificateTaskValidation2>,
    val originalOnBoardIssues: List<CertificateTaskValidation2>,
    val dateOfIssueIssues: List<CertificateTaskValidation2>,
    val dateOfExpiryIssues: List<CertificateTaskValidation2>,
    val nextAnnualDueIssues: List<CertificateTaskValidation2>,
    val nextIntertermediateDueIssues: List<CertificateTaskValidation2>,
    val nextRenewalDueIssues: List<CertificateTaskValidation2>,
)
