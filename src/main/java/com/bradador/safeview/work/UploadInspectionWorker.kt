/*
 * Runs UploadInspectionInteractor2 for the inspection id carried in the input Data, which
 * inputDataFor builds. The interactor's result decides two things. It decides the notification,
 * which is shown only when the result asks for one. It also decides the WorkManager outcome:
 * success ends the work, and anything else asks for a retry.
 */
package com.bradador.safeview.work

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.bradador.safeview.interactor.inspection.UploadInspectionInteractor2
import com.bradador.safeview.notification.SafeViewNotificationManager
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * Sends one inspection to the server and tells the person how it went. A failed upload is retried
 * with the backoff of its request.
 */
@HiltWorker
class UploadInspectionWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val uploadInspection: UploadInspectionInteractor2,
    private val notificationManager: SafeViewNotificationManager,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // Work enqueued without inputDataFor has no id; it fails at once and is not retried.
        val inspectionId = inputData.getString(KEY_INSPECTION_ID) ?: return Result.failure()
        val result = uploadInspection(inspectionId)
        if (result.notifyUser) {
            // The inspection id also identifies the notification, so each inspection has its own.
            notificationManager.showInspectionSendStatusNotification(inspectionId, NOTIFICATION_TITLE, result.message)
        }
        return if (result.isSuccess) Result.success() else Result.retry()
    }

    companion object {
        private const val KEY_INSPECTION_ID = "inspectionId"
        private const val NOTIFICATION_TITLE = "Inspection upload"

        fun inputDataFor(inspectionId: String): Data = workDataOf(KEY_INSPECTION_ID to inspectionId)
    }
}
