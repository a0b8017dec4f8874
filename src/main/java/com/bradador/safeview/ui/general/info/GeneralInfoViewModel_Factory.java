/*
 * Builds GeneralInfoViewModel instances from five providers, one per constructor argument. The
 * constructor and create only store the providers. get resolves all five when called and passes
 * them to newInstance, which forwards them unchanged to the GeneralInfoViewModel constructor.
 * Nothing is cached, so each get yields a separate view model.
 */
package com.bradador.safeview.ui.general.info;

import androidx.lifecycle.SavedStateHandle;

import com.bradador.safeview.interactor.dictionary.GetInspectionTypesInteractor2;
import com.bradador.safeview.interactor.inspection.GeneralInfoValidator;
import com.bradador.safeview.interactor.inspection.GetInspectionGeneralTaskInteractor;
import com.bradador.safeview.interactor.inspection.UpdateInspectionFieldsInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeneralInfoViewModel_Factory implements Factory<GeneralInfoViewModel> {
  private final Provider<GetInspectionGeneralTaskInteractor> getInspectionProvider;

  private final Provider<GetInspectionTypesInteractor2> getInspectionTypesProvider;

  /**
   * The field name differs from its type, GeneralInfoValidator. The value is passed to the view
   * model as the third argument.
   */
  private final Provider<GeneralInfoValidator> generalSectionValidationProvider;

  private final Provider<UpdateInspectionFieldsInteractor> updateInspectionProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public GeneralInfoViewModel_Factory(
      Provider<GetInspectionGeneralTaskInteractor> getInspectionProvider,
      Provider<GetInspectionTypesInteractor2> getInspectionTypesProvider,
      Provider<GeneralInfoValidator> generalSectionValidationProvider,
      Provider<UpdateInspectionFieldsInteractor> updateInspectionProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.getInspectionProvider = getInspectionProvider;
    this.getInspectionTypesProvider = getInspectionTypesProvider;
    this.generalSectionValidationProvider = generalSectionValidationProvider;
    this.updateInspectionProvider = updateInspectionProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * All five providers are queried on every call, in constructor-argument order. If any provider
   * throws, no view model is created.
   */
  @Override
  public GeneralInfoViewModel get() {
    return newInstance(getInspectionProvider.get(), getInspectionTypesProvider.get(), generalSectionValidationProvider.get(), updateInspectionProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static counterpart of the constructor. It keeps no shared instance and checks nothing, so a
   * null provider fails only when get runs.
   */
  public static GeneralInfoViewModel_Factory create(
      Provider<GetInspectionGeneralTaskInteractor> getInspectionProvider,
      Provider<GetInspectionTypesInteractor2> getInspectionTypesProvider,
      Provider<GeneralInfoValidator> generalSectionValidationProvider,
      Provider<UpdateInspectionFieldsInteractor> updateInspectionProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new GeneralInfoViewModel_Factory(getInspectionProvider, getInspectionTypesProvider, generalSectionValidationProvider, updateInspectionProvider, savedStateHandleProvider);
  }

  /**
   * Builds the view model directly for callers that already hold the five dependencies. Every
   * parameter has a distinct type, so an argument placed in the wrong position fails to compile
   * instead of wiring the wrong dependency.
   */
  public static GeneralInfoViewModel newInstance(
      GetInspectionGeneralTaskInteractor getInspection,
      GetInspectionTypesInteractor2 getInspectionTypes,
      GeneralInfoValidator generalSectionValidation,
      UpdateInspectionFieldsInteractor updateInspection, SavedStateHandle savedStateHandle) {
    return new GeneralInfoViewModel(getInspection, getInspectionTypes, generalSectionValidation, updateInspection, savedStateHandle);
  }
}
