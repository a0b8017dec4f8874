/*
 * Builds NonConformityEvidenceViewModel instances from a GetDefectsInteractor provider and a
 * SavedStateHandle provider. Each get resolves both providers at that moment and passes the
 * results, interactor first, to newInstance, which calls the constructor. Nothing is cached, so
 * repeated get calls build separate view models.
 */
package com.bradador.safeview.ui.defect.nonconformitydetails.evidence.evidence;

import androidx.lifecycle.SavedStateHandle;

import com.bradador.safeview.interactor.defect.GetDefectsInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NonConformityEvidenceViewModel_Factory implements Factory<NonConformityEvidenceViewModel> {
  private final Provider<GetDefectsInteractor> getDefectsInteractorProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public NonConformityEvidenceViewModel_Factory(
      Provider<GetDefectsInteractor> getDefectsInteractorProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.getDefectsInteractorProvider = getDefectsInteractorProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public NonConformityEvidenceViewModel get() {
    return newInstance(getDefectsInteractorProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static counterpart of the constructor with no null checks, so a missing provider surfaces only
   * when get runs.
   */
  public static NonConformityEvidenceViewModel_Factory create(
      Provider<GetDefectsInteractor> getDefectsInteractorProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new NonConformityEvidenceViewModel_Factory(getDefectsInteractorProvider, savedStateHandleProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the view model without going through
   * providers.
   */
  public static NonConformityEvidenceViewModel newInstance(
      GetDefectsInteractor getDefectsInteractor, SavedStateHandle savedStateHandle) {
    return new NonConformityEvidenceViewModel(getDefectsInteractor, savedStateHandle);
  }
}
