/*
 * Exposes one general section as a loading, success or error state that follows the "formId" entry
 * of the saved state. Each new form id cancels the previous section flow and starts the
 * interactor's flow for that id, and every section it emits becomes a success. Upstream work runs
 * on the IO dispatcher. Collection starts with the first subscriber, then lasts for the view
 * model's life, beginning from loading.
 */
package com.bradador.safeview.ui.general.section

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradador.safeview.interactor.task.general.GeneralSection
import com.bradador.safeview.interactor.task.general.GetGeneralSectionInteractor
import com.bradador.safeview.ktx.getFlow
import com.bradador.safeview.ui.common.lce.Lce
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import timber.log.Timber

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class GeneralSectionViewModel @Inject constructor(
    getSection: GetGeneralSectionInteractor,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    val uiState: StateFlow<Lce<GeneralSection>> = savedStateHandle
        .getFlow<String>("formId")
        .transformLatest { formId ->
            emitAll(
                getSection.invoke(formId = formId)
            )
        }
        .map<GeneralSection, Lce<GeneralSection>> { Lce.Success(it) }
        .catch {
            // catch only sees failures from the steps above it. After it emits the error, the
            // upstream has ended, so uiState keeps that error and no longer follows form id
            // changes.
            Timber.w(it)
            emit(Lce.Error(it))
        }
        .flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.Lazily, Lce.Loading)
}
