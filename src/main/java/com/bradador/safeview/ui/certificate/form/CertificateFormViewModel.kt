/*
 * Turns the formId navigation argument into a form details stream and switches to the new form
 * whenever the argument changes. It exposes the result as a state flow of loading, success or
 * error. Sharing starts with the first collector and lasts until the view model is cleared.
 */
package com.bradador.safeview.ui.certificate.form

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradador.safeview.interactor.form.FormDetails
import com.bradador.safeview.interactor.form.GetFormDetailsInteractor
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
class CertificateFormViewModel @Inject constructor(
    private val getFormDetails: GetFormDetailsInteractor,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * The certificate form of the "formId" argument with its sections, Loading until it arrives.
     */
    val uiState: StateFlow<Lce<FormDetails>> = savedStateHandle.getFlow<String>("formId")
        .flatMapLatest { formId -> getFormDetails(formId) }
        .map<FormDetails, Lce<FormDetails>> { Lce.Success(it) }
        .catch { throwable ->
            Timber.w(throwable)
            // After an error the stream ends, so the state stays Error and a later formId change
            // is not picked up.
            emit(Lce.Error(throwable))
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, Lce.Loading)
}
