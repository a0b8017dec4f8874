/*
 * Turns the "sectionId" saved-state argument into a stream of the section's details and exposes it
 * as screen state. A new id cancels the lookup for the previous one. Each result is wrapped as
 * success, and a failure is logged and turned into an error.
 */
package com.bradador.safeview.ui.certificate.section

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradador.safeview.interactor.section.CertificateSection
import com.bradador.safeview.interactor.section.GetCertificateSectionDetailsInteractor
import com.bradador.safeview.ktx.getFlow
import com.bradador.safeview.ui.common.lce.Lce
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import timber.log.Timber

@HiltViewModel
class CertificateSectionViewModel @Inject constructor(
    private val getSection: GetCertificateSectionDetailsInteractor,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * The certificate section of the "sectionId" argument with its tasks, Loading until it arrives.
     */
    val uiState: StateFlow<Lce<CertificateSection>> = savedStateHandle.getFlow<String>("sectionId")
        .flatMapLatest { sectionId -> getSection(sectionId) }
        .map<CertificateSection, Lce<CertificateSection>> { Lce.Success(it) }
        .catch { throwable ->
            Timber.w(throwable)
            // catch ends the flow, so after a failure the error stays as the last state and this
            // view model does not fetch the section again.
            emit(Lce.Error(throwable))
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, Lce.Loading)
}
