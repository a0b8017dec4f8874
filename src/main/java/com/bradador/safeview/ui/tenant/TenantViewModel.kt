/*
 * Holds the tenant setup state for the tenant screen. It merges the stored tenant config from
 * GetTenantConfigInteractor with the status of the last handled link into one StateFlow.
 * onTenantLink starts the fetch off the main thread and records Loading, then Success or Error, in
 * fetchState.
 */
package com.bradador.safeview.ui.tenant

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradador.safeview.interactor.tenant.FetchTenantConfigInteractor
import com.bradador.safeview.interactor.tenant.GetTenantConfigInteractor
import com.bradador.safeview.ui.common.lce.Lce
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class TenantViewModel @Inject constructor(
    getTenantConfig: GetTenantConfigInteractor,
    private val fetchTenantConfig: FetchTenantConfigInteractor,
) : ViewModel() {

    /**
     * Null until a link is handled; then Loading, Success or the error that tells why the link can't be used.
     */
    private val fetchState = MutableStateFlow<Lce<Unit>?>(null)

    /**
     * Last link passed in. The fragment calls onTenantLink on every onViewCreated with the same
     * argument, and this prevents a second fetch; it is set before the fetch, so a failed link is
     * not retried with the same string.
     */
    private var handledLink: String? = null

    /**
     * combine waits for a first config value, since fetchState already starts at null. isLoading
     * is true only for Loading, and error carries the message only for Lce.Error. Lazily starts on
     * the first collector and then runs for the life of viewModelScope.
     */
    val uiState: StateFlow<TenantUiState> = combine(getTenantConfig(), fetchState) { tenantConfig, fetch ->
        TenantUiState(tenantConfig, fetch == Lce.Loading, (fetch as? Lce.Error)?.message)
    }.stateIn(viewModelScope, SharingStarted.Lazily, TenantUiState(null, false, null))

    /**
     * Reads and stores the tenant setup of [link]; the same link is handled once.
     */
    fun onTenantLink(link: String) {
        if (link == handledLink) return
        handledLink = link
        // Set before launching, so the screen shows the spinner at once.
        fetchState.value = Lce.Loading
        // The fetch runs on the IO dispatcher, not the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            // Any exception thrown by fetchTenantConfig is caught and becomes Lce.Error; a success
            // is logged with the company name and stored as Success(Unit).
            fetchState.value = runCatching { fetchTenantConfig(link) }
                .onSuccess { Timber.i("Tenant ${it.companyName} set up") }
                .onFailure { Timber.w(it, "Tenant link not used") }
                .fold({ Lce.Success(Unit) }, { Lce.Error(it) })
        }
    }
}
