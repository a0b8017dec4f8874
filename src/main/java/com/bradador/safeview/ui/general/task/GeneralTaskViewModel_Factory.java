/*
 * Builds GeneralTaskViewModel instances from six providers: task loading, task editing,
 * validation, next-task lookup, analytics and the SavedStateHandle. The constructor or create
 * stores the providers, and they are not touched until get, which resolves each one and hands the
 * six values to newInstance. newInstance forwards them unchanged, in the same order, to the view
 * model constructor, so a new dependency has to be added at the same position in the constructor,
 * create, get and newInstance.
 */
package com.bradador.safeview.ui.general.task;

import androidx.lifecycle.SavedStateHandle;

import com.bradador.safeview.interactor.analytics.AnalyticsInteractor;
import com.bradador.safeview.interactor.task.checklist.GetNextTaskInteractor2;
import com.bradador.safeview.interactor.task.general.EditGeneralTaskInteractor;
import com.bradador.safeview.interactor.task.general.GeneralTaskValidator;
import com.bradador.safeview.interactor.task.general.GetGeneralTaskInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeneralTaskViewModel_Factory implements Factory<GeneralTaskViewModel> {
  private final Provider<GetGeneralTaskInteractor> getGeneralTaskProvider;

  private final Provider<EditGeneralTaskInteractor> editGeneralTaskInteractorProvider;

  private final Provider<GeneralTaskValidator> validatorProvider;

  private final Provider<GetNextTaskInteractor2> getNextTaskProvider;

  private final Provider<AnalyticsInteractor> analyticsInteractorProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Stores the providers without resolving or null-checking them; a null provider only fails, with
   * a NullPointerException, when get dereferences it.
   */
  public GeneralTaskViewModel_Factory(Provider<GetGeneralTaskInteractor> getGeneralTaskProvider,
      Provider<EditGeneralTaskInteractor> editGeneralTaskInteractorProvider,
      Provider<GeneralTaskValidator> validatorProvider,
      Provider<GetNextTaskInteractor2> getNextTaskProvider,
      Provider<AnalyticsInteractor> analyticsInteractorProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.getGeneralTaskProvider = getGeneralTaskProvider;
    this.editGeneralTaskInteractorProvider = editGeneralTaskInteractorProvider;
    this.validatorProvider = validatorProvider;
    this.getNextTaskProvider = getNextTaskProvider;
    this.analyticsInteractorProvider = analyticsInteractorProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public GeneralTaskViewModel get() {
    // Resolves the providers left to right on every call, so each get yields a new view model;
    // whether the dependencies themselves are shared depends on the providers.
    return newInstance(getGeneralTaskProvider.get(), editGeneralTaskInteractorProvider.get(), validatorProvider.get(), getNextTaskProvider.get(), analyticsInteractorProvider.get(), savedStateHandleProvider.get());
  }

  public static GeneralTaskViewModel_Factory create(
      Provider<GetGeneralTaskInteractor> getGeneralTaskProvider,
      Provider<EditGeneralTaskInteractor> editGeneralTaskInteractorProvider,
      Provider<GeneralTaskValidator> validatorProvider,
      Provider<GetNextTaskInteractor2> getNextTaskProvider,
      Provider<AnalyticsInteractor> analyticsInteractorProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Static entry point equivalent to calling the constructor.
    return new GeneralTaskViewModel_Factory(getGeneralTaskProvider, editGeneralTaskInteractorProvider, validatorProvider, getNextTaskProvider, analyticsInteractorProvider, savedStateHandleProvider);
  }

  /**
   * Lets a caller that already holds the dependencies build the view model without going through
   * providers.
   */
  public static GeneralTaskViewModel newInstance(GetGeneralTaskInteractor getGeneralTask,
      EditGeneralTaskInteractor editGeneralTaskInteractor, GeneralTaskValidator validator,
      GetNextTaskInteractor2 getNextTaskInteractor, AnalyticsInteractor analyticsInteractor,
      SavedStateHandle savedStateHandle) {
    return new GeneralTaskViewModel(getGeneralTask, editGeneralTaskInteractor, validator, getNextTaskInteractor, analyticsInteractor, savedStateHandle);
  }
}
