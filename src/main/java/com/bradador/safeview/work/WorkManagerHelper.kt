/*
 * Schedules and observes two kinds of background work through WorkManager: a single initial sync
 * and one upload per inspection. Each is enqueued as unique work under a fixed name or a name
 * built from the inspection id, so the observing methods can later look it up by that same name.
 * Both requests need a connected network. The observing methods turn the LiveData list of work
 * infos for a name into a Flow, reject more than one entry, and emit the single entry or, for
 * uploads, its mapped WorkState.
 */
package com.bradador.safeview.work

import android.content.Context
import androidx.lifecycle.asFlow
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * <ul>
 *      <li>
 *      [startInitialSync] starts the initial sync with [InitialSyncWorker]
 *      </li>
 *      <li>
 *      [initialSyncWorkInfo] the converted outside [WorkInfo] that represents current state of
 *      existing initial sync in the [WorkManager] (e.g. enqueued, running or succeeded)
 *      </li>
 * </ul>
 */

class WorkManagerHelper @Inject constructor(appContext: Context) {

    private val workManager = WorkManager.getInstance(appContext)
    private val networkConstraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    fun startInitialSync() {
        val work = OneTimeWorkRequestBuilder<InitialSyncWorker>()
            .setConstraints(networkConstraints)
            .build()
        // KEEP leaves any existing unfinished sync under this name in place, so repeated calls
        // never queue a second sync.
        workManager.beginUniqueWork(
            INITIAL_SYNC_NAME,
            ExistingWorkPolicy.KEEP,
            work
        ).enqueue()
    }

    fun submitInspection(inspectionId: String) {
        val input = UploadInspectionWorker.inputDataFor(inspectionId)
        val work = OneTimeWorkRequest.Builder(UploadInspectionWorker::class.java)
            .setConstraints(networkConstraints)
            .setInputData(input)
            .addTag(UPLOAD_INSPECTION_TAG)
            .addTag(inspectionId)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 30, TimeUnit.SECONDS)
            .build()
        val workName = uploadInspectionUniqueName(inspectionId)
        // REPLACE cancels any pending or running upload for the same inspection and enqueues this
        // request, so the latest submission wins.
        workManager.beginUniqueWork(
            workName,
            ExistingWorkPolicy.REPLACE,
            work
        ).enqueue()
        Timber.d("Work for uploading inspection is scheduled with name $workName")
    }

    fun initialSyncWorkInfo(): Flow<WorkInfo?> {
        val flow =
            workManager.getWorkInfosForUniqueWorkLiveData(INITIAL_SYNC_NAME).asFlow()
        return flow {
            // An exception thrown here reaches whoever collects the returned flow. An empty list
            // emits null, meaning no sync is known to WorkManager.
            flow.collect { list ->
                if (list.size > 1)
                    throw IllegalStateException("Initial sync work must be only one")
                emit(list.getOrNull(0))
            }
        }
    }

    fun inspectionUploadWorkState(inspectionId: String): Flow<WorkState> {
        val workName = uploadInspectionUniqueName(inspectionId)
        val flow = workManager.getWorkInfosForUniqueWorkLiveData(workName).asFlow()
        return flow {
            flow.collect { list ->
                if (list.size > 1)
                    throw IllegalStateException("Cannot be more than one work for $workName")
                // An empty list gives a null state, which toWorkState maps to NotExists.
                val workState = list.getOrNull(0)?.state
                emit(workState.toWorkState())
            }
        }
    }

    internal fun WorkInfo.State?.toWorkState(): WorkState {
        return when (this) {
            WorkInfo.State.ENQUEUED -> WorkState.Enqueued
            WorkInfo.State.RUNNING -> WorkState.Running
            WorkInfo.State.SUCCEEDED -> WorkState.Succeeded
            WorkInfo.State.FAILED -> WorkState.Failed
            WorkInfo.State.BLOCKED -> WorkState.Blocked
            WorkInfo.State.CANCELLED -> WorkState.Cancelled
            null -> WorkState.NotExists
        }
    }

    /**
     * For example, id "42" gives "tag:uploadInspection/42". Enqueueing and observing both build
     * the name here, so they always agree.
     */
    private fun uploadInspectionUniqueName(inspectionId: String): String =
        "$UPLOAD_INSPECTION_TAG$DELIMITER$inspectionId"

    // Extracts the inspection id from an upload unique work name
    private fun inspectionIdFromUniqueName(uniqueName: String): String =
        uniqueName.substringAfter(DELIMITER)

    companion object {
        private const val INITIAL_SYNC_NAME = "work_name:initialSync"
        private const val UPLOAD_INSPECTION_TAG = "tag:uploadInspection"
        private const val DELIMITER = "/"
    }
}
