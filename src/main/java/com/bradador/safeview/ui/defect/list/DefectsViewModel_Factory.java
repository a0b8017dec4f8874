/*
 * Builds DefectsViewModel instances from five providers: readers and editors for both defects and
 * non-conformities, plus a SavedStateHandle. The constructor and create only store the providers.
 * get resolves all five in declaration order and passes them to newInstance, which calls the
 * view-model constructor. Each get call therefore creates a fresh view model, and whether the
 * interactors are shared between calls depends only on the providers' own scoping.
 */
package com.bradador.safeview.ui.defect.list;

import androidx.lifecycle.SavedStateHandle;

import com.bradador.safeview.interactor.defect.EditDefectInteractor;
import com.bradador.safeview.interactor.defect.EditNonConformityInteractor;
import com.bradador.safeview.interactor.defect.GetDefectsInteractor;
import com.bradador.safeview.interactor.defect.GetNonConformityInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefectsViewModel_Factory implements Factory<DefectsViewModel> {
  private final Provider<GetDefectsInteractor> getDefectsProvider;

  private final Provider<EditDefectInteractor> editDefectProvider;

  private final Provider<GetNonConformityInteractor> getNonConformityProvider;

  private final Provider<EditNonConformityInteractor> editNonConformityProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Stores the five providers as given. None is called here, so the factory can be built before
   * its dependencies are ready.
   */
  public DefectsViewModel_Factory(Provider<GetDefectsInteractor> getDefectsProvider,
      Provider<EditDefectInteractor> editDefectProvider,
      Provider<GetNonConformityInteractor> getNonConformityProvider,
      Provider<EditNonConformityInteractor> editNonConformityProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.getDefectsProvider = getDefectsProvider;
    this.editDefectProvider = editDefectProvider;
    this.getNonConformityProvider = getNonConformityProvider;
    this.editNonConformityProvider = editNonConformityProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public DefectsViewModel get() {
    // The order here fixes which provider is asked first: defects reader, defect editor,
    // non-conformity reader, non-conformity editor, then saved state. A failure in a later
    // provider happens after the earlier ones have already run.
    return newInstance(getDefectsProvider.get(), editDefectProvider.get(), getNonConformityProvider.get(), editNonConformityProvider.get(), savedStateHandleProvider.get());
  }

  public static DefectsViewModel_Factory create(
      Provider<GetDefectsInteractor> getDefectsProvider,
      Provider<EditDefectInteractor> editDefectProvider,
      Provider<GetNonConformityInteractor> getNonConformityProvider,
      Provider<EditNonConformityInteractor> editNonConformityProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new DefectsViewModel_Factory(getDefectsProvider, editDefectProvider, getNonConformityProvider, editNonConformityProvider, savedStateHandleProvider);
  }

  /**
   * Parameter order must match the DefectsViewModel constructor. The two editors and the two
   * readers have different types, so a swap fails to compile rather than mixing them up.
   */
  public static DefectsViewModel newInstance(GetDefectsInteractor getDefectsInteractor,
      EditDefectInteractor editDefectInteractor,
      GetNonConformityInteractor getNonConformityInteractor,
      EditNonConformityInteractor editNonConformityInteractor, SavedStateHandle savedStateHandle) {
    return new DefectsViewModel(getDefectsInteractor, editDefectInteractor, getNonConformityInteractor, editNonConformityInteractor, savedStateHandle);
  }
}
