/*
 * Merges the user stream and the initial-sync flag into one stream of AppState for the UI, where a
 * null user counts as not authenticated.
 */
package com.bradador.safeview.ui.common

import androidx.lifecycle.ViewModel

import com.bradador.safeview.interactor.auth.GetUserInteractor
import com.bradador.safeview.interactor.sync.InitialSyncInteractor
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

@Deprecated("")
@HiltViewModel
class AuthViewModel @Inject constructor(
    getUser: GetUserInteractor,
    initialSync: InitialSyncInteractor
): ViewModel() {

    /**
     * combine emits only after both sources have emitted once, and then on each change of either.
     * distinctUntilChanged drops repeats because AppState is a data class, so a new non-null user
     * still gives an equal AppState.
     */
    val authState: Flow<AppState> = combine(getUser(), initialSync.isInitialSyncRequired()) { user, isInitialSyncRequired ->
        AppState(
            if (user == null) AuthState.NOT_AUTHENTICATED
            else AuthState.AUTHENTICATED,
            isInitSyncRequired = isInitialSyncRequired
        )
    }.distinctUntilChanged()

    enum class AuthState { AUTHENTICATED, NOT_AUTHENTICATED }
}
