/*
 * Creates ChecklistTaskViewModel objects on demand from six Providers that are held in final
 * fields and handed in through create() or the constructor. get() resolves each provider once per
 * call, in argument order, and passes the results to newInstance(). newInstance() is the only call
 * site of the view model constructor, so adding or reordering a dependency means changing the
 * fields, the constructor, create(), get() and newInstance() together.
 */
package com.bradador.safeview.ui.checklist.task;

import androidx.lifecycle.SavedStateHandle;

import com.bradador.safeview.interactor.analytics.AnalyticsInteractor;
import com.bradador.safeview.interactor.dictionary.DefectCodesInteractor;
import com.bradador.safeview.interactor.task.checklist.ChecklistTaskFieldActionInteractor;
import com.bradador.safeview.interactor.task.checklist.GetChecklistTaskInteractor;
import com.bradador.safeview.interactor.task.checklist.GetNextTaskInteractor2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChecklistTaskViewModel_Factory implements Factory<ChecklistTaskViewModel> {
  private final Provider<GetChecklistTaskInteractor> getChecklistTaskProvider;

  /**
   * The field named getDictionariesProvider supplies the DefectCodesInteractor argument, and
   * editTaskProvider supplies the ChecklistTaskFieldActionInteractor argument. Only their position
   * in get() ties each field to its parameter.
   */
  private final Provider<DefectCodesInteractor> getDictionariesProvider;

  private final Provider<GetNextTaskInteractor2> getNextTaskProvider;

  private final Provider<ChecklistTaskFieldActionInteractor> editTaskProvider;

  private final Provider<AnalyticsInteractor> analyticsInteractorProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ChecklistTaskViewModel_Factory(
      Provider<GetChecklistTaskInteractor> getChecklistTaskProvider,
      Provider<DefectCodesInteractor> getDictionariesProvider,
      Provider<GetNextTaskInteractor2> getNextTaskProvider,
      Provider<ChecklistTaskFieldActionInteractor> editTaskProvider,
      Provider<AnalyticsInteractor> analyticsInteractorProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.getChecklistTaskProvider = getChecklistTaskProvider;
    this.getDictionariesProvider = getDictionariesProvider;
    this.getNextTaskProvider = getNextTaskProvider;
    this.editTaskProvider = editTaskProvider;
    this.analyticsInteractorProvider = analyticsInteractorProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Every call resolves all six providers afresh and builds a new view model. Whether the
   * interactors it receives are shared between calls depends on how each provider is bound, not on
   * this factory.
   */
  @Override
  public ChecklistTaskViewModel get() {
    return newInstance(getChecklistTaskProvider.get(), getDictionariesProvider.get(), getNextTaskProvider.get(), editTaskProvider.get(), analyticsInteractorProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static way to build the factory, identical to the constructor. It stores the providers without
   * checking them.
   */
  public static ChecklistTaskViewModel_Factory create(
      Provider<GetChecklistTaskInteractor> getChecklistTaskProvider,
      Provider<DefectCodesInteractor> getDictionariesProvider,
      Provider<GetNextTaskInteractor2> getNextTaskProvider,
      Provider<ChecklistTaskFieldActionInteractor> editTaskProvider,
      Provider<AnalyticsInteractor> analyticsInteractorProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ChecklistTaskViewModel_Factory(getChecklistTaskProvider, getDictionariesProvider, getNextTaskProvider, editTaskProvider, analyticsInteractorProvider, savedStateHandleProvider);
  }

  /**
   * Builds the view model straight from resolved dependencies, bypassing the providers. Its
   * argument order mirrors the ChecklistTaskViewModel constructor.
   */
  public static ChecklistTaskViewModel newInstance(
      GetChecklistTaskInteractor getChecklistTaskInteractor,
      DefectCodesInteractor defectCodesInteractor, GetNextTaskInteractor2 getNextTaskInteractor,
      ChecklistTaskFieldActionInteractor editTaskInteractor,
      AnalyticsInteractor analyticsInteractor, SavedStateHandle savedStateHandle) {
    return new ChecklistTaskViewModel(getChecklistTaskInteractor, defectCodesInteractor, getNextTaskInteractor, editTaskInteractor, analyticsInteractor, savedStateHandle);
  }
}
