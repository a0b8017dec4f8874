/*
 * Builds NonConformityCausesViewModel instances from four providers: a causes-dictionary
 * interactor, a non-conformity reader and editor, and a SavedStateHandle. The constructor and
 * create only keep the providers. get resolves each one in declaration order and passes the
 * results to newInstance, which calls the view-model constructor. Every get call yields a new view
 * model, and sharing of interactors across calls depends on the providers' scoping.
 */
package com.bradador.safeview.ui.defect.nonconformitydetails.causes;

import androidx.lifecycle.SavedStateHandle;

import com.bradador.safeview.interactor.defect.EditNonConformityInteractor;
import com.bradador.safeview.interactor.defect.GetNonConformityInteractor;
import com.bradador.safeview.interactor.dictionary.GetNonConformityCausesInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NonConformityCausesViewModel_Factory implements Factory<NonConformityCausesViewModel> {
  private final Provider<GetNonConformityCausesInteractor> getCausesProvider;

  private final Provider<GetNonConformityInteractor> getNonConformityProvider;

  private final Provider<EditNonConformityInteractor> editNonConformityProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * No provider is called here, so building the factory has no effect on the dependency graph
   * until get runs.
   */
  public NonConformityCausesViewModel_Factory(
      Provider<GetNonConformityCausesInteractor> getCausesProvider,
      Provider<GetNonConformityInteractor> getNonConformityProvider,
      Provider<EditNonConformityInteractor> editNonConformityProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.getCausesProvider = getCausesProvider;
    this.getNonConformityProvider = getNonConformityProvider;
    this.editNonConformityProvider = editNonConformityProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public NonConformityCausesViewModel get() {
    // The causes interactor is resolved first and the saved state last. If a later provider fails,
    // the earlier ones have already been called.
    return newInstance(getCausesProvider.get(), getNonConformityProvider.get(), editNonConformityProvider.get(), savedStateHandleProvider.get());
  }

  public static NonConformityCausesViewModel_Factory create(
      Provider<GetNonConformityCausesInteractor> getCausesProvider,
      Provider<GetNonConformityInteractor> getNonConformityProvider,
      Provider<EditNonConformityInteractor> editNonConformityProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new NonConformityCausesViewModel_Factory(getCausesProvider, getNonConformityProvider, editNonConformityProvider, savedStateHandleProvider);
  }

  /**
   * Parameter order must follow the NonConformityCausesViewModel constructor: causes, reader,
   * editor, saved state.
   */
  public static NonConformityCausesViewModel newInstance(
      GetNonConformityCausesInteractor getCausesInteractor,
      GetNonConformityInteractor getNonConformityInteractor,
      EditNonConformityInteractor editNonConformityInteractor, SavedStateHandle savedStateHandle) {
    return new NonConformityCausesViewModel(getCausesInteractor, getNonConformityInteractor, editNonConformityInteractor, savedStateHandle);
  }
}
