/*
 * Builds PscCodeViewModel instances from providers of a defects reader, a defect editor, a
 * defect-codes interactor and a SavedStateHandle. Construction and create only store the
 * providers. Each get call resolves all four, in the order they are declared, and passes them to
 * newInstance, which calls the view-model constructor. Repeated get calls therefore give separate
 * view models, each with whatever its providers return at that moment.
 */
package com.bradador.safeview.ui.defect.defectdetails.psc;

import androidx.lifecycle.SavedStateHandle;

import com.bradador.safeview.interactor.defect.EditDefectInteractor;
import com.bradador.safeview.interactor.defect.GetDefectsInteractor;
import com.bradador.safeview.interactor.dictionary.DefectCodesInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PscCodeViewModel_Factory implements Factory<PscCodeViewModel> {
  private final Provider<GetDefectsInteractor> getDefectsInteractorProvider;

  private final Provider<EditDefectInteractor> editDefectInteractorProvider;

  private final Provider<DefectCodesInteractor> defectCodesProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public PscCodeViewModel_Factory(Provider<GetDefectsInteractor> getDefectsInteractorProvider,
      Provider<EditDefectInteractor> editDefectInteractorProvider,
      Provider<DefectCodesInteractor> defectCodesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.getDefectsInteractorProvider = getDefectsInteractorProvider;
    this.editDefectInteractorProvider = editDefectInteractorProvider;
    this.defectCodesProvider = defectCodesProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PscCodeViewModel get() {
    // If any provider throws, no view model is built, and providers earlier in the argument list
    // have already been called by then.
    return newInstance(getDefectsInteractorProvider.get(), editDefectInteractorProvider.get(), defectCodesProvider.get(), savedStateHandleProvider.get());
  }

  public static PscCodeViewModel_Factory create(
      Provider<GetDefectsInteractor> getDefectsInteractorProvider,
      Provider<EditDefectInteractor> editDefectInteractorProvider,
      Provider<DefectCodesInteractor> defectCodesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PscCodeViewModel_Factory(getDefectsInteractorProvider, editDefectInteractorProvider, defectCodesProvider, savedStateHandleProvider);
  }

  /**
   * Static and provider-free, so it can build the view model directly from instances, for example
   * with substitute interactors.
   */
  public static PscCodeViewModel newInstance(GetDefectsInteractor getDefectsInteractor,
      EditDefectInteractor editDefectInteractor, DefectCodesInteractor defectCodesInteractor,
      SavedStateHandle savedStateHandle) {
    return new PscCodeViewModel(getDefectsInteractor, editDefectInteractor, defectCodesInteractor, savedStateHandle);
  }
}
