/*
 * Builds DefectDetailsViewModel instances from four providers: a defects reader, a defect editor,
 * a field-action interactor and a SavedStateHandle. The constructor and create only store the
 * providers, and nothing is resolved until get runs. get pulls one value from each provider in
 * constructor-argument order and hands them to newInstance, so every call yields a new view model.
 * newInstance is the one place the view-model constructor is called, and it can also be used
 * directly with ready-made dependencies.
 */
package com.bradador.safeview.ui.defect.defectdetails;

import androidx.lifecycle.SavedStateHandle;

import com.bradador.safeview.interactor.defect.DefectFieldActionInteractor;
import com.bradador.safeview.interactor.defect.EditDefectInteractor;
import com.bradador.safeview.interactor.defect.GetDefectsInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefectDetailsViewModel_Factory implements Factory<DefectDetailsViewModel> {
  private final Provider<GetDefectsInteractor> getDefectsInteractorProvider;

  private final Provider<EditDefectInteractor> editDefectProvider;

  private final Provider<DefectFieldActionInteractor> defectFieldActionHandlerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Keeps the providers without calling any of them, so creating the factory does not build any
   * interactor.
   */
  public DefectDetailsViewModel_Factory(
      Provider<GetDefectsInteractor> getDefectsInteractorProvider,
      Provider<EditDefectInteractor> editDefectProvider,
      Provider<DefectFieldActionInteractor> defectFieldActionHandlerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.getDefectsInteractorProvider = getDefectsInteractorProvider;
    this.editDefectProvider = editDefectProvider;
    this.defectFieldActionHandlerProvider = defectFieldActionHandlerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public DefectDetailsViewModel get() {
    // Every provider is asked again on each call, so whether two view models share an interactor
    // depends on how that provider is scoped, not on this factory.
    return newInstance(getDefectsInteractorProvider.get(), editDefectProvider.get(), defectFieldActionHandlerProvider.get(), savedStateHandleProvider.get());
  }

  public static DefectDetailsViewModel_Factory create(
      Provider<GetDefectsInteractor> getDefectsInteractorProvider,
      Provider<EditDefectInteractor> editDefectProvider,
      Provider<DefectFieldActionInteractor> defectFieldActionHandlerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new DefectDetailsViewModel_Factory(getDefectsInteractorProvider, editDefectProvider, defectFieldActionHandlerProvider, savedStateHandleProvider);
  }

  /**
   * Argument order must match the view-model constructor: defects reader, defect editor,
   * field-action interactor, then the saved state.
   */
  public static DefectDetailsViewModel newInstance(GetDefectsInteractor getDefectsInteractor,
      EditDefectInteractor editDefectInteractor,
      DefectFieldActionInteractor defectFieldActionInteractor, SavedStateHandle savedStateHandle) {
    return new DefectDetailsViewModel(getDefectsInteractor, editDefectInteractor, defectFieldActionInteractor, savedStateHandle);
  }
}
