/*
 * Holds an upload's outcome, whether to notify the user, and a message.
 */
package com.bradador.safeview.core.domain.interactor.inspection

data class UploadInspectionResult(
    val isSuccess: Boolean,
    val notifyUser: Boolean,
    val message: String
)
