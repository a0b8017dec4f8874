/*
 * Builds NonConformityCustomEvidenceViewModel instances from four providers held by the factory.
 * The constructor and create only store the providers. Each get call asks every provider for its
 * current value and hands the four values to newInstance, which passes them to the view model
 * constructor in the same fixed order. Nothing is cached here, so every get builds a separate view
 * model.
 */
package com.bradador.safeview.ui.defect.nonconformitydetails.evidence.custom;

import androidx.lifecycle.SavedStateHandle;

import com.bradador.safeview.interactor.defect.EditNonConformityEvidenceInteractor;
import com.bradador.safeview.interactor.defect.GetNonConformityEvidenceInteractor;
import com.bradador.safeview.interactor.evidence.DownloadPhotoAttachmentInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NonConformityCustomEvidenceViewModel_Factory implements Factory<NonConformityCustomEvidenceViewModel> {
  private final Provider<GetNonConformityEvidenceInteractor> getNonConformityEvidenceProvider;

  private final Provider<EditNonConformityEvidenceInteractor> editNonConformityEvidenceProvider;

  private final Provider<DownloadPhotoAttachmentInteractor> downloadPhotoProvider;

  /**
   * The SavedStateHandle comes through a provider like the interactors, so each view model
   * receives whatever handle the provider supplies at the moment get runs.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public NonConformityCustomEvidenceViewModel_Factory(
      Provider<GetNonConformityEvidenceInteractor> getNonConformityEvidenceProvider,
      Provider<EditNonConformityEvidenceInteractor> editNonConformityEvidenceProvider,
      Provider<DownloadPhotoAttachmentInteractor> downloadPhotoProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.getNonConformityEvidenceProvider = getNonConformityEvidenceProvider;
    this.editNonConformityEvidenceProvider = editNonConformityEvidenceProvider;
    this.downloadPhotoProvider = downloadPhotoProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Providers are resolved here rather than in the constructor, so no dependency is looked up
   * until a view model is requested. If any provider throws, no view model is created.
   */
  @Override
  public NonConformityCustomEvidenceViewModel get() {
    return newInstance(getNonConformityEvidenceProvider.get(), editNonConformityEvidenceProvider.get(), downloadPhotoProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static counterpart of the constructor that performs no checks, so a null provider fails only
   * later, when get calls it.
   */
  public static NonConformityCustomEvidenceViewModel_Factory create(
      Provider<GetNonConformityEvidenceInteractor> getNonConformityEvidenceProvider,
      Provider<EditNonConformityEvidenceInteractor> editNonConformityEvidenceProvider,
      Provider<DownloadPhotoAttachmentInteractor> downloadPhotoProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new NonConformityCustomEvidenceViewModel_Factory(getNonConformityEvidenceProvider, editNonConformityEvidenceProvider, downloadPhotoProvider, savedStateHandleProvider);
  }

  /**
   * Skips the providers entirely, so callers that already hold all four dependencies can build the
   * view model directly. Every parameter has a distinct type, so a reordered argument fails to
   * compile rather than wiring the wrong dependency.
   */
  public static NonConformityCustomEvidenceViewModel newInstance(
      GetNonConformityEvidenceInteractor getNonConformityEvidence,
      EditNonConformityEvidenceInteractor editNonConformityEvidence,
      DownloadPhotoAttachmentInteractor downloadPhoto, SavedStateHandle savedStateHandle) {
    return new NonConformityCustomEvidenceViewModel(getNonConformityEvidence, editNonConformityEvidence, downloadPhoto, savedStateHandle);
  }
}
