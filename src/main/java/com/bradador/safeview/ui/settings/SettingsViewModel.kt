/*
 * Pairs the app info, read once at construction, with each tenant config the interactor emits,
 * giving the settings screen a single StateFlow.
 */
package com.bradador.safeview.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradador.safeview.interactor.tenant.GetTenantConfigInteractor
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class SettingsViewModel @Inject constructor(
    tenantConfigInteractor: GetTenantConfigInteractor,
    appInfoInteractor: AppInfoInteractor,
) : ViewModel() {

    private val appInfo = appInfoInteractor()

    /**
     * Starts with a null tenant so the screen can draw at once; Lazily collects from the first
     * subscriber until the view model is cleared.
     */
    val uiState: StateFlow<SettingsUiState> = tenantConfigInteractor()
        .map { SettingsUiState(appInfo, it) }
        .stateIn(viewModelScope, SharingStarted.Lazily, SettingsUiState(appInfo, null))
}
