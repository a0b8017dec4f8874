/*
 * Builds GeneralSectionViewModel instances for dependency injection, holding a provider for the
 * section interactor and one for the SavedStateHandle. Callers obtain the factory through create
 * or the constructor, then call get, which resolves both providers and passes the results to
 * newInstance, which calls the view model constructor.
 */
package com.bradador.safeview.ui.general.section;

import androidx.lifecycle.SavedStateHandle;

import com.bradador.safeview.interactor.task.general.GetGeneralSectionInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeneralSectionViewModel_Factory implements Factory<GeneralSectionViewModel> {
  private final Provider<GetGeneralSectionInteractor> getSectionProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public GeneralSectionViewModel_Factory(
      Provider<GetGeneralSectionInteractor> getSectionProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.getSectionProvider = getSectionProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public GeneralSectionViewModel get() {
    // Each call asks both providers again and builds a new view model; nothing is cached here.
    return newInstance(getSectionProvider.get(), savedStateHandleProvider.get());
  }

  public static GeneralSectionViewModel_Factory create(
      Provider<GetGeneralSectionInteractor> getSectionProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new GeneralSectionViewModel_Factory(getSectionProvider, savedStateHandleProvider);
  }

  public static GeneralSectionViewModel newInstance(GetGeneralSectionInteractor getSection,
      SavedStateHandle savedStateHandle) {
    return new GeneralSectionViewModel(getSection, savedStateHandle);
  }
}
