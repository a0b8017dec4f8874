/*
 * Builds GetGeneralSectionInteractorImpl objects from two dependencies, a FormRepository2 and a
 * TaskRepository, each drawn from its own provider when get() runs. create() wraps the providers
 * into a factory. newInstance() takes ready-made repositories and is also what get() delegates to,
 * so both paths construct the interactor the same way.
 */
package com.bradador.safeview.interactor.task.general;

import com.bradador.safeview.data.form.FormRepository2;
import com.bradador.safeview.data.inspection.task.TaskRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetGeneralSectionInteractorImpl_Factory implements Factory<GetGeneralSectionInteractorImpl> {
  private final Provider<FormRepository2> formRepositoryProvider;

  private final Provider<TaskRepository> taskRepositoryProvider;

  public GetGeneralSectionInteractorImpl_Factory(Provider<FormRepository2> formRepositoryProvider,
      Provider<TaskRepository> taskRepositoryProvider) {
    this.formRepositoryProvider = formRepositoryProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
  }

  @Override
  public GetGeneralSectionInteractorImpl get() {
    // The form repository is fetched before the task repository. This order matches the
    // constructor's parameters, and because the two types differ, a swapped call would not type
    // check.
    return newInstance(formRepositoryProvider.get(), taskRepositoryProvider.get());
  }

  public static GetGeneralSectionInteractorImpl_Factory create(
      Provider<FormRepository2> formRepositoryProvider,
      Provider<TaskRepository> taskRepositoryProvider) {
    return new GetGeneralSectionInteractorImpl_Factory(formRepositoryProvider, taskRepositoryProvider);
  }

  public static GetGeneralSectionInteractorImpl newInstance(FormRepository2 formRepository,
      TaskRepository taskRepository) {
    return new GetGeneralSectionInteractorImpl(formRepository, taskRepository);
  }
}
