/*
 * Builds GetChecklistFormInteractorImpl objects from a FormRepository2 provider and a
 * TaskRepository provider. The providers are held until get(), which takes one value from each,
 * form repository first, and passes them to newInstance(). Each call produces a new interactor.
 */
package com.bradador.safeview.interactor.task.checklist;

import com.bradador.safeview.data.form.FormRepository2;
import com.bradador.safeview.data.inspection.task.TaskRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetChecklistFormInteractorImpl_Factory implements Factory<GetChecklistFormInteractorImpl> {
  private final Provider<FormRepository2> formRepositoryProvider;

  private final Provider<TaskRepository> taskRepositoryProvider;

  public GetChecklistFormInteractorImpl_Factory(
      Provider<FormRepository2> formRepositoryProvider,
      Provider<TaskRepository> taskRepositoryProvider) {
    this.formRepositoryProvider = formRepositoryProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
  }

  @Override
  public GetChecklistFormInteractorImpl get() {
    // A failure in either provider propagates from here and no interactor is built.
    return newInstance(formRepositoryProvider.get(), taskRepositoryProvider.get());
  }

  public static GetChecklistFormInteractorImpl_Factory create(
      Provider<FormRepository2> formRepositoryProvider,
      Provider<TaskRepository> taskRepositoryProvider) {
    return new GetChecklistFormInteractorImpl_Factory(formRepositoryProvider, taskRepositoryProvider);
  }

  public static GetChecklistFormInteractorImpl newInstance(FormRepository2 formRepository,
      TaskRepository taskRepository) {
    return new GetChecklistFormInteractorImpl(formRepository, taskRepository);
  }
}
