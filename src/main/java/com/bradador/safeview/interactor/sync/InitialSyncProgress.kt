/*
 * Holds sync progress for each resource, and construction fails unless every SyncableResource has
 * an entry. The companion provides snapshots in which all resources are indeterminate or all are
 * finished.
 */
package com.bradador.safeview.interactor.sync

import com.bradador.safeview.model.audit.OperationProgress

data class InitialSyncProgress(val syncable: Map<SyncableResource, OperationProgress>) {

    init {
        // check throws IllegalStateException when a resource is missing. Since the keys are enum
        // values, equal size means full coverage.
        check(syncable.size == SyncableResource.values().size) {
            "Syncable map must include all SyncableResources progress. Received $syncable"
        }
    }

    fun isFinished(): Boolean = syncable.values.all { it.isFinished() }

    companion object {

        val initial = InitialSyncProgress(SyncableResource.values().associateWith { OperationProgress.indeterminate })

        val finished = InitialSyncProgress(SyncableResource.values().associateWith { OperationProgress.finished })
    }
}
