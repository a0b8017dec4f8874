/*
 * The six resource kinds whose progress InitialSyncProgress tracks during the initial sync.
 */
package com.bradador.safeview.interactor.sync

enum class SyncableResource {

    Ports, Vessels, Templates, Inspections, Crew, Dictionaries
}
