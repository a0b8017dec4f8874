/*
 * Merges the tenant config, the user and the initial-sync flag into one AppState stream for the
 * UI, and derives the active color scheme from that stream.
 */
package com.bradador.safeview.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradador.safeview.data.tenant.ColorScheme
import com.bradador.safeview.interactor.auth.GetUserInteractor
import com.bradador.safeview.interactor.sync.InitialSyncInteractor
import com.bradador.safeview.interactor.tenant.GetTenantConfigInteractor
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import timber.log.Timber

@HiltViewModel
class AppStateViewModel
    @Inject
    constructor(
        getUser: GetUserInteractor,
        getTenantConfig: GetTenantConfigInteractor,
        initialSync: InitialSyncInteractor,
    ) : ViewModel() {
        // combine emits only after all three sources have produced a value, so subscribers see
        // Initial until then. The sources run on the IO dispatcher and equal Content values are
        // dropped. WhileSubscribed() with no timeout stops collecting as soon as the last
        // subscriber leaves and restarts on the next one.
        val appState: StateFlow<AppState> =
            combine(getTenantConfig(), getUser(), initialSync.isInitialSyncRequired()) {
                    tenantConfig,
                    user,
                    isInitialSyncRequired,
                ->
                AppState.Content(isInitialSyncRequired, tenantConfig, user)
            }.flowOn(Dispatchers.IO)
                .distinctUntilChanged()
                .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), AppState.Initial)

        // Falls back to ColorScheme.default in the Initial state, when no tenant config is loaded,
        // or when the config has no scheme. Repeated equal schemes are not emitted again.
        val colorScheme: StateFlow<ColorScheme> =
            appState
                .map { state ->
                    when (state) {
                        is AppState.Content ->
                            when (val tenantConfig = state.tenantConfig) {
                                null -> ColorScheme.default
                                else -> tenantConfig.colorScheme ?: ColorScheme.default
                            }

                        AppState.Initial -> ColorScheme.default
                    }
                }
                .distinctUntilChanged()
                .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), ColorScheme.default)

        init {
            // Logs the instance hash so that separate ViewModel instances can be told apart when
            // it is recreated.
            Timber.v("AppStateViewModel newInstance ${hashCode()}")
        }
    }
