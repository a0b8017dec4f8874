/*
 * Builds GetFormDetailsInteractorImpl objects for Dagger from a FormRepository2 provider and a
 * TaskRepository provider. create stores the providers, and each get resolves the form repository
 * and then the task repository before calling newInstance. newInstance invokes the constructor in
 * that order.
 */
package com.bradador.safeview.interactor.form;

import com.bradador.safeview.data.form.FormRepository2;
import com.bradador.safeview.data.inspection.task.TaskRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFormDetailsInteractorImpl_Factory implements Factory<GetFormDetailsInteractorImpl> {
  private final Provider<FormRepository2> formRepositoryProvider;

  /**
   * This is used only inside get, when a new interactor is assembled.
   */
  private final Provider<TaskRepository> taskRepositoryProvider;

  public GetFormDetailsInteractorImpl_Factory(Provider<FormRepository2> formRepositoryProvider,
      Provider<TaskRepository> taskRepositoryProvider) {
    this.formRepositoryProvider = formRepositoryProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
  }

  @Override
  public GetFormDetailsInteractorImpl get() {
    // The resolved repositories go straight into the new interactor; nothing is kept between
    // calls.
    return newInstance(formRepositoryProvider.get(), taskRepositoryProvider.get());
  }

  public static GetFormDetailsInteractorImpl_Factory create(
      Provider<FormRepository2> formRepositoryProvider,
      Provider<TaskRepository> taskRepositoryProvider) {
    return new GetFormDetailsInteractorImpl_Factory(formRepositoryProvider, taskRepositoryProvider);
  }

  public static GetFormDetailsInteractorImpl newInstance(FormRepository2 formRepository,
      TaskRepository taskRepository) {
    return new GetFormDetailsInteractorImpl(formRepository, taskRepository);
  }
}
