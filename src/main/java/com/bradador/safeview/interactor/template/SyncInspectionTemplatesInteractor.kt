/*
 * Syncs inspection templates on demand and reports the operation's progress as a stream.
 */
package com.bradador.safeview.interactor.template

import com.bradador.safeview.model.audit.OperationProgress
import kotlinx.coroutines.flow.Flow

interface SyncInspectionTemplatesInteractor {
    operator fun invoke(force: Boolean): Flow<OperationProgress>
}
