/*
 * Builds NonConformityDetailsViewModel instances from providers of a non-conformity reader, a
 * non-conformity editor and a SavedStateHandle. create and the constructor only store the
 * providers. get resolves all three in order and forwards them to newInstance, so each call
 * returns a separate view model. newInstance can also be called on its own with concrete
 * instances.
 */
package com.bradador.safeview.ui.defect.nonconformitydetails;

import androidx.lifecycle.SavedStateHandle;

import com.bradador.safeview.interactor.defect.EditNonConformityInteractor;
import com.bradador.safeview.interactor.defect.GetNonConformityInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NonConformityDetailsViewModel_Factory implements Factory<NonConformityDetailsViewModel> {
  private final Provider<GetNonConformityInteractor> getNonConformityProvider;

  private final Provider<EditNonConformityInteractor> editNonConformityProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public NonConformityDetailsViewModel_Factory(
      Provider<GetNonConformityInteractor> getNonConformityProvider,
      Provider<EditNonConformityInteractor> editNonConformityProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.getNonConformityProvider = getNonConformityProvider;
    this.editNonConformityProvider = editNonConformityProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public NonConformityDetailsViewModel get() {
    // Providers are called fresh on each get, so the saved state and interactors given to the view
    // model are whatever the providers return at that call.
    return newInstance(getNonConformityProvider.get(), editNonConformityProvider.get(), savedStateHandleProvider.get());
  }

  public static NonConformityDetailsViewModel_Factory create(
      Provider<GetNonConformityInteractor> getNonConformityProvider,
      Provider<EditNonConformityInteractor> editNonConformityProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new NonConformityDetailsViewModel_Factory(getNonConformityProvider, editNonConformityProvider, savedStateHandleProvider);
  }

  public static NonConformityDetailsViewModel newInstance(
      GetNonConformityInteractor getNonConformityInteractor,
      EditNonConformityInteractor editNonConformityInteractor, SavedStateHandle savedStateHandle) {
    return new NonConformityDetailsViewModel(getNonConformityInteractor, editNonConformityInteractor, savedStateHandle);
  }
}
