/*
 * Contract for running the initial sync with progress updates, and for reporting whether that sync
 * is required.
 */
package com.bradador.safeview.interactor.sync

import kotlinx.coroutines.flow.Flow

interface InitialSyncInteractor {

    operator fun invoke(force: Boolean): Flow<InitialSyncProgress>

    fun isInitialSyncRequired(): Flow<Boolean>
}
