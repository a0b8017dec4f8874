/*
 * Builds SelectCrewViewModel objects from four providers: the general task getter and editor, the
 * crew list interactor and a SavedStateHandle. The providers are fixed at construction, and get()
 * resolves each one on every call before passing the values, in the same order, to newInstance().
 * create() and the constructor are interchangeable ways to obtain the factory.
 */
package com.bradador.safeview.ui.crew;

import androidx.lifecycle.SavedStateHandle;

import com.bradador.safeview.interactor.crew.GetCrewListInteractor;
import com.bradador.safeview.interactor.task.general.EditGeneralTaskInteractor;
import com.bradador.safeview.interactor.task.general.GetGeneralTaskInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectCrewViewModel_Factory implements Factory<SelectCrewViewModel> {
  private final Provider<GetGeneralTaskInteractor> getGeneralTaskProvider;

  private final Provider<GetCrewListInteractor> getCrewListProvider;

  private final Provider<EditGeneralTaskInteractor> editGeneralTaskProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SelectCrewViewModel_Factory(Provider<GetGeneralTaskInteractor> getGeneralTaskProvider,
      Provider<GetCrewListInteractor> getCrewListProvider,
      Provider<EditGeneralTaskInteractor> editGeneralTaskProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.getGeneralTaskProvider = getGeneralTaskProvider;
    this.getCrewListProvider = getCrewListProvider;
    this.editGeneralTaskProvider = editGeneralTaskProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Each provider is asked exactly once per call, left to right, so a call to get() produces
   * exactly one new view model or throws before constructing it.
   */
  @Override
  public SelectCrewViewModel get() {
    return newInstance(getGeneralTaskProvider.get(), getCrewListProvider.get(), editGeneralTaskProvider.get(), savedStateHandleProvider.get());
  }

  public static SelectCrewViewModel_Factory create(
      Provider<GetGeneralTaskInteractor> getGeneralTaskProvider,
      Provider<GetCrewListInteractor> getCrewListProvider,
      Provider<EditGeneralTaskInteractor> editGeneralTaskProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SelectCrewViewModel_Factory(getGeneralTaskProvider, getCrewListProvider, editGeneralTaskProvider, savedStateHandleProvider);
  }

  /**
   * Callers that already hold the four dependencies can use this directly, skipping providers
   * entirely. The parameter order matches the SelectCrewViewModel constructor.
   */
  public static SelectCrewViewModel newInstance(GetGeneralTaskInteractor getGeneralTaskInteractor,
      GetCrewListInteractor getCrewListInteractor,
      EditGeneralTaskInteractor editGeneralTaskInteractor, SavedStateHandle savedStateHandle) {
    return new SelectCrewViewModel(getGeneralTaskInteractor, getCrewListInteractor, editGeneralTaskInteractor, savedStateHandle);
  }
}
