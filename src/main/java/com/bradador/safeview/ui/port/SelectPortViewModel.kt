/*
 * Drives the port picker screen by merging the stream of countries with ports and the current
 * search text into one screen state. It also tracks a background sync of countries and ports on
 * its own flow. A sync starts as soon as the model is built and can be rerun with force. Search
 * changes only re-filter the list; they do not refetch it.
 */
package com.bradador.safeview.ui.port

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradador.safeview.data.port.Port
import com.bradador.safeview.interactor.country.GetCountriesWithPortsInteractor
import com.bradador.safeview.interactor.country.SyncCountriesAndPortsInteractor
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
class SelectPortViewModel @Inject constructor(
    getCountriesWithPorts: GetCountriesWithPortsInteractor,
    private val syncCountries: SyncCountriesAndPortsInteractor
) : ViewModel() {

    private val searchQueryStateFlow = MutableStateFlow("")
    private val _syncState = MutableStateFlow<PortsSyncState>(PortsSyncState.Initial)

    /**
     * Either the country list or the query emitting recomputes the state. Collectors see Loading
     * until the first result. Work starts at the first collector and then runs for the model's
     * lifetime.
     */
    val uiState: StateFlow<SelectPortState> = getCountriesWithPorts()
        .combine(searchQueryStateFlow) { countries, searchQuery ->
            val portsCriteria: (Port) -> Boolean = {
                it.name.startsWith(searchQuery, ignoreCase = true)
            }

            // Countries with no matching port are dropped; e.g. query "ro" keeps a country with
            // Rotterdam but drops one whose only port is Hamburg.
            val filteredCountries = countries.mapNotNull {
                val ports = it.ports.filter(portsCriteria)

                if (ports.isNotEmpty()) it.copy(ports = ports) else null
            }

            SelectPortState.Loaded(searchQuery, filteredCountries)
        }
        .flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.Lazily, SelectPortState.Loading)

    val syncState: StateFlow<PortsSyncState> = _syncState

    init {
        syncPorts()
    }

    fun onSearchQueryChanged(searchQuery: String) {
        searchQueryStateFlow.value = searchQuery
    }

    /**
     * Loading is set before the launch so observers see it at once; any thrown error becomes
     * Failure carrying the exception text.
     */
    fun syncPorts(force: Boolean = false) {
        _syncState.value = PortsSyncState.Loading

        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                syncCountries(force)
            }
                .onSuccess {
                    Timber.i("Ports synced successfully")
                    _syncState.value = PortsSyncState.Success
                }.onFailure {
                    Timber.w(it, "Failed to sync ports")
                    _syncState.value = PortsSyncState.Failure(it.toString())
                }
        }
    }

}
