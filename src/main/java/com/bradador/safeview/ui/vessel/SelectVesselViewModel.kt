/*
 * Holds the vessel picker's state. The stored vessel list from GetVesselsInteractor is combined
 * with the latest search query into Loaded states. Meanwhile a sync with the server runs in the
 * background and reports through syncState. Creating the view model starts one unforced sync, and
 * the screen can call syncVessels(true) to force another. A query change re-filters the latest
 * vessel list without syncing. uiState is shared lazily: the combine starts with its first
 * collector and then keeps running for the rest of the view model's life.
 */
package com.bradador.safeview.ui.vessel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradador.safeview.interactor.vessel.GetVesselsInteractor
import com.bradador.safeview.interactor.vessel.SyncVesselsInteractor
import com.bradador.safeview.ui.common.lce.Lce
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class SelectVesselViewModel @Inject constructor(
    getVessels: GetVesselsInteractor,
    private val syncVessels: SyncVesselsInteractor,
) : ViewModel() {

    private val searchQueryStateFlow = MutableStateFlow("")
    /**
     * Starts as Loading because init begins a sync straight away, before anyone observes it.
     */
    private val _syncState = MutableStateFlow<Lce<Unit>>(Lce.Loading)

    /**
     * Vessels whose name starts with the query, ignoring case; an empty query keeps every vessel.
     */
    val uiState: StateFlow<SelectVesselState> = getVessels()
        .combine(searchQueryStateFlow) { vessels, searchQuery ->
            SelectVesselState.Loaded(searchQuery, vessels.filter { it.name.startsWith(searchQuery, ignoreCase = true) })
        }
        .flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.Lazily, SelectVesselState.Loading)

    val syncState: StateFlow<Lce<Unit>> = _syncState

    init {
        syncVessels()
    }

    fun onSearchQueryChanged(searchQuery: String) {
        searchQueryStateFlow.value = searchQuery
    }

    fun syncVessels(force: Boolean = false) {
        // Set before the launch so that a forced retry shows Loading at once, before the coroutine
        // gets to run.
        _syncState.value = Lce.Loading
        viewModelScope.launch(Dispatchers.IO) {
            runCatching { syncVessels.invoke(force) }
                .onSuccess {
                    Timber.i("Vessels synced successfully")
                    _syncState.value = Lce.Success(Unit)
                }.onFailure {
                    Timber.w(it, "Failed to sync vessels")
                    _syncState.value = Lce.Error(it)
                }
        }
    }
}
