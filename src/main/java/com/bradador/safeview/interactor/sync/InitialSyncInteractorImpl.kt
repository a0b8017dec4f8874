/*
 * Runs syncs for six resources (ports, crew, vessels, templates, inspections, dictionaries) and
 * reports their progress as one stream of per-resource progress maps. Five of them run
 * concurrently through combine. Each is a flow that emits progress, performs its sync and retries
 * after any failure. Inspections start only once templates, ports and vessels all report finished,
 * and they need the first non-null current user. A metrics trace covers each collection of the
 * returned flow.
 */
package com.bradador.safeview.interactor.sync

import com.bradador.safeview.data.crew.CrewRepository
import com.bradador.safeview.data.dictionary.DictionaryRepository
import com.bradador.safeview.data.inspection.InspectionRepository2
import com.bradador.safeview.data.port.PortRepository
import com.bradador.safeview.data.syncmanager.LastSyncManager
import com.bradador.safeview.data.user.UserRepository
import com.bradador.safeview.data.vessel.VesselRepository
import com.bradador.safeview.interactor.template.SyncInspectionTemplatesInteractor
import com.bradador.safeview.metrics.CoreMetrics
import com.bradador.safeview.model.audit.OperationProgress
import com.bradador.safeview.util.d
import com.bradador.safeview.util.i
import com.bradador.safeview.util.w
import com.soywiz.klogger.Logger
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest

class InitialSyncInteractorImpl @Inject constructor(
    private val logger: Logger,
    private val metrics: CoreMetrics,
    private val userRepository: UserRepository,
    private val crewRepository: CrewRepository,
    private val portRepository: PortRepository,
    private val vesselRepository: VesselRepository,
    private val syncTemplates: SyncInspectionTemplatesInteractor,
    internal val inspectionRepository: InspectionRepository2,
    private val dictionaryRepository: DictionaryRepository,
    private val syncManager: LastSyncManager
) : InitialSyncInteractor {

    /**
     * Re-attempts allowed after the first failure, so each sync runs at most six times; once they
     * are used up, the exception propagates through combine and ends the whole returned flow.
     */
    private val retries = 5L

    /**
     * Delegates to the sync manager; this class does not otherwise use it.
     */
    override fun isInitialSyncRequired(): Flow<Boolean> {
        return syncManager.isInitialSyncRequired()
    }

    /**
     * The flow blocks built here are cold: their sync calls run only when the returned flow is
     * collected.
     */
    override fun invoke(force: Boolean): Flow<InitialSyncProgress> {
        val syncPorts = flow {
            emit(OperationProgress.indeterminate)
            portRepository.syncCountries(force)
            emit(OperationProgress.finished)
        }.retry(retries) {
            logger.i { "Sync ports retry $it" }
            delay(3_000)
            true
        }

        val syncCrew = flow {
            emit(OperationProgress.indeterminate)
            crewRepository.syncAuditors(force)
            emit(OperationProgress.finished)
        }.retry(retries) {
            logger.i { "Sync crew retry $it" }
            delay(3_000)
            true
        }

        val syncVessels = flow {
            emit(OperationProgress.indeterminate)
            vesselRepository.syncVessels(force)
            emit(OperationProgress.finished)
        }.retry(retries) {
            logger.i { "Sync vessels retry $it" }
            delay(3_000)
            true
        }

        // Shadows the constructor property; from here on this name means the templates progress
        // flow.
        val syncTemplates = syncTemplates.invoke(force)
            .onEach { logger.d { "syncTemplates progress $it" } }
            .retry(retries) {
                logger.i { "Sync templates retry $it" }
                delay(3_000)
                true
            }

        // Takes only the first non-null current user, syncs that user's inspections once, and the
        // block itself emits only finished.
        val syncInspections: Flow<OperationProgress> = userRepository.getCurrentUser()
            .filterNotNull()
            .take(1)
            .transformLatest { user ->
                emitAll(
                    flow {
                        inspectionRepository.syncInspections(user.id)
                        emit(OperationProgress.finished)
                    }
                )
            }
            .retry(retries) {
                // A retry re-subscribes to getCurrentUser and takes its first non-null value
                // again.
                logger.w { "Sync inspections retry $it" }
                delay(3_000)
                true
            }
            .onStart {
                // onStart sits after retry, so indeterminate is emitted once per collection, not
                // again on each retry.
                emit(OperationProgress.indeterminate)
            }

        val syncDictionaries = flow {
            emit(OperationProgress.indeterminate)
            // Both dictionary calls pass true whatever the force argument is.
            dictionaryRepository.syncNonConformityDictionaries(true)
            // Reported between the two dictionary syncs, as the first of two steps done.
            emit(OperationProgress(1, 2))
            dictionaryRepository.syncDefectDictionaries(true)
            emit(OperationProgress.finished)
        }.retry(retries) {
            logger.w { "Sync dictionaries retry $it" }
            delay(3_000)
            true
        }

        val trace = metrics.newTrace("initial_data_sync")

        // combine emits only after all five flows have produced a value, then again on each new
        // value from any of them; inspections stay indeterminate in this map.
        return combine(
            syncPorts,
            syncCrew,
            syncVessels,
            syncTemplates,
            syncDictionaries,
        ) { ports, crew, vessels, templates, dictionaries ->
            val progress = mapOf(
                SyncableResource.Ports to ports,
                SyncableResource.Crew to crew,
                SyncableResource.Vessels to vessels,
                SyncableResource.Templates to templates,
                SyncableResource.Inspections to OperationProgress.indeterminate,
                SyncableResource.Dictionaries to dictionaries,
            )

            InitialSyncProgress(progress)
        }.transformLatest { progress ->
            // Inspections are synced only once templates, ports and vessels are done
            if (progress.syncable[SyncableResource.Templates]!!.isFinished() &&
                progress.syncable[SyncableResource.Ports]!!.isFinished() &&
                progress.syncable[SyncableResource.Vessels]!!.isFinished()
            ) {
                // Because this runs in transformLatest, a newer combined value cancels this
                // collection and restarts syncInspections. For example, if crew moves from
                // indeterminate to finished while inspections are syncing, the inspections sync
                // starts again with the new snapshot.
                emitAll(
                    syncInspections.map { inspections ->
                        InitialSyncProgress(progress.syncable.toMutableMap().apply {
                            // Copies the snapshot so only the inspections entry changes; the other
                            // entries keep the values they had when this block started.
                            this[SyncableResource.Inspections] = inspections
                        })
                    }
                )
            } else {
                // Until all three prerequisites are finished, the map passes through unchanged.
                emit(progress)
            }
        }.onStart {
            logger.i { "InitialSyncInteractor started" }
            // The trace object is created once per invoke call but started and stopped on each
            // collection.
            trace.start()
        }.onCompletion {
            logger.i { "InitialSyncInteractor finished" }
            // onCompletion runs on normal completion, on failure after retries and on
            // cancellation, so the trace is stopped in each case.
            trace.stop()
        }
    }

}
