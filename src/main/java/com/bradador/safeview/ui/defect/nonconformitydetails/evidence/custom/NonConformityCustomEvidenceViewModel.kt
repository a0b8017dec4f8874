/*
 * Turns the saved "args" into a stream of screen state for one set of custom evidence images, and
 * applies user actions to it. uiState first picks the images id, creating a new record when a
 * non-conformity id is given. It then follows that record's evidence, adding fixed categories,
 * constraints and validation results, and is shared as Loading, Success or Error. onAction reads
 * the current Success data and sends each edit or download to an interactor on the IO dispatcher,
 * one action at a time. onAction never writes uiState itself.
 */
package com.bradador.safeview.ui.defect.nonconformitydetails.evidence.custom

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradador.safeview.data.inspection.nonconformity.NonConformityImages
import com.bradador.safeview.interactor.defect.EditNonConformityEvidenceInteractor
import com.bradador.safeview.interactor.defect.GetNonConformityEvidenceInteractor
import com.bradador.safeview.interactor.evidence.DownloadPhotoAttachmentInteractor
import com.bradador.safeview.interactor.validator.NonConformityImagesValidator
import com.bradador.safeview.interactor.validator.PhotoAttachmentValidator
import com.bradador.safeview.ktx.getFlow
import com.bradador.safeview.model.audit.DefectCategory2.NonConformity
import com.bradador.safeview.model.audit.DefectCategory2.Observation
import com.bradador.safeview.ui.common.lce.Lce
import com.bradador.safeview.ui.defect.nonconformitydetails.evidence.custom.NonConformityCustomEvidenceUiAction.AddPhoto
import com.bradador.safeview.ui.defect.nonconformitydetails.evidence.custom.NonConformityCustomEvidenceUiAction.ChangeCategory
import com.bradador.safeview.ui.defect.nonconformitydetails.evidence.custom.NonConformityCustomEvidenceUiAction.DeletePhoto
import com.bradador.safeview.ui.defect.nonconformitydetails.evidence.custom.NonConformityCustomEvidenceUiAction.DownloadImage
import com.bradador.safeview.ui.defect.nonconformitydetails.evidence.custom.NonConformityCustomEvidenceUiAction.UpdatePhotoDescription
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import timber.log.Timber

/**
 * Hilt supplies the interactors and the SavedStateHandle that holds the "args" entry uiState
 * reads.
 */
@HiltViewModel
class NonConformityCustomEvidenceViewModel @Inject constructor(
    private val getNonConformityEvidence: GetNonConformityEvidenceInteractor,
    private val editNonConformityEvidence: EditNonConformityEvidenceInteractor,
    private val downloadPhoto: DownloadPhotoAttachmentInteractor,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * The lock is held for the whole action, including the IO call, so a slow download also holds
     * back later edits.
     */
    private val actionMutex = Mutex()
    /**
     * transformLatest cancels the previous evidence subscription whenever args emit again. A
     * non-null nonConformityId wins over nonConformityImagesId and calls createNonConformityImages
     * again on each emission. If args has both ids, a new record is created and the given images
     * id is ignored; if it has neither, the exception goes to catch.
     */
    val uiState: StateFlow<Lce<NonConformityCustomEvidenceUiState>> =
        savedStateHandle.getFlow<CustomEvidenceArgs>("args")
            .transformLatest { args ->
                val nonConformityImagesId = args.nonConformityId?.let {
                    // create the non-conformity images for the given non-conformity
                    editNonConformityEvidence.createNonConformityImages(it)
                } ?: (
                        args.nonConformityImagesId
                            ?: throw IllegalArgumentException("CustomEvidenceArgs must have nonConformityImagesId or nonConformityId")
                        )

                // Keeps collecting the evidence stream for this id until the args change.
                emitAll(getNonConformityEvidence.getCustomEvidence(nonConformityImagesId))
            }
            .map { nonConformityImages ->
                val data = NonConformityCustomEvidenceUiState(
                    nonConformityImages = nonConformityImages,
                    categories = listOf(NonConformity, Observation),
                    constraints = EditNonConformityEvidenceInteractor.constraints,
                    validationResult = validationResultFor(nonConformityImages),
                )
                // The cast widens the type so that catch can emit Error and stateIn accepts
                // Loading as its initial value.
                Lce.Success(data) as Lce<NonConformityCustomEvidenceUiState>
            }
            .catch {
                // After catch emits Error the flow completes, so uiState stays Error and later
                // args are not collected.
                Timber.w(it)
                emit(Lce.Error(it))
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Lazily,
                initialValue = Lce.Loading,
            )

    /**
     * Builds one error set for the record and one entry per attachment. Because the map is keyed
     * by the attachment itself, two equal attachments share a single entry.
     */
    private fun validationResultFor(nonConformityImages: NonConformityImages): NonConformityImagesValidationResult {
        val nonConformityImagesValidationErrors = NonConformityImagesValidator.validate(nonConformityImages)
        val attachmentsValidationErrors = nonConformityImages.attachments.associateWith {
            PhotoAttachmentValidator.validate(it)
        }
        return NonConformityImagesValidationResult(nonConformityImagesValidationErrors, attachmentsValidationErrors)
    }

    /**
     * Actions launched while another is running wait on the mutex rather than being dropped.
     */
    fun onAction(action: NonConformityCustomEvidenceUiAction) {
        // Each action runs in its own coroutine; actions reach the interactor one at a time, in the
        // order they were received.
        viewModelScope.launch {
          actionMutex.withLock {
            // When uiState.value carries no data, for example before the first Success or after an
            // Error, the action is discarded without a log line.
            val uiStateData = uiState.value.data ?: return@launch
            val nonConformityImages = uiStateData.nonConformityImages ?: return@launch
            // The interactor calls run off the main thread; uiState is read before the switch.
            withContext(Dispatchers.IO) {
            // Any failure is only logged, and the mutex is still released afterwards, so the next
            // queued action still runs.
            try {
                when (action) {
                    is NonConformityCustomEvidenceUiAction.ChangeName -> editNonConformityEvidence.editName(
                        nonConformityImages,
                        action.name
                    )

                    is ChangeCategory -> editNonConformityEvidence.editCategory(
                        nonConformityImages,
                        action.category
                    )

                    is AddPhoto -> editNonConformityEvidence.addPhoto(nonConformityImages, action.jpgFileUri)
                    is DeletePhoto -> editNonConformityEvidence.deletePhoto(nonConformityImages, action.attachment)
                    is UpdatePhotoDescription -> editNonConformityEvidence.updatePhotoDescription(
                        nonConformityImages,
                        action.attachment,
                        action.description
                    )

                    is DownloadImage -> downloadPhoto(action.attachment)
                    else -> {
                        // Action types not listed above, if any, are only logged and change
                        // nothing.
                        Timber.w("Unhandled UI action $action")
                    }
                }
            } catch (t: Throwable) {
                Timber.w(t)
            }
            }
          }
        }
    }
}
