/*
 * Runs InitialSyncInteractor without force as a WorkManager job and turns each progress value it
 * emits into the worker's progress Data. progressOf reads that Data back into an
 * InitialSyncProgress for observers. Each resource is stored as a float under its SyncableResource
 * enum name, so writer and reader agree only while both go through those names.
 */
package com.bradador.safeview.work

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.bradador.safeview.interactor.sync.InitialSyncInteractor
import com.bradador.safeview.interactor.sync.InitialSyncProgress
import com.bradador.safeview.interactor.sync.SyncableResource
import com.bradador.safeview.model.audit.OperationProgress
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CancellationException
import timber.log.Timber

/**
 * Downloads the data the app needs offline, publishing the progress of each resource as it goes.
 */
@HiltWorker
class InitialSyncWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val initialSync: InitialSyncInteractor,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = try {
        // setProgress is called for every emission, so observers see each step; the job succeeds
        // once the flow completes.
        initialSync(false).collect { setProgress(progressData(it)) }
        Result.success()
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that a stopped job ends cancelled rather than being logged
        // and reported as a failed sync.
        throw e
    } catch (e: Exception) {
        Timber.e(e, "Initial sync failed")
        // Any other error ends the job with failure, without asking WorkManager for a retry.
        Result.failure()
    }

    companion object {
        /**
         * One value per resource, under the resource's name.
         */
        fun progressData(progress: InitialSyncProgress): Data =
            Data.Builder().putAll(progress.syncable.entries.associate { (resource, value) -> resource.name to value.value }).build()

        /**
         * Null until the worker has published progress.
         */
        fun progressOf(data: Data): InitialSyncProgress? =
            if (SyncableResource.values().all { data.keyValueMap.containsKey(it.name) }) {
                InitialSyncProgress(SyncableResource.values().associateWith { OperationProgress(data.getFloat(it.name, 0f)) })
            } else {
                // Missing or partial data, for example only some resources published, also gives
                // null.
                null
            }
    }
}
