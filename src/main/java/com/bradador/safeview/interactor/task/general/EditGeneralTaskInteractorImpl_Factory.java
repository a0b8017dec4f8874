/*
 * Builds EditGeneralTaskInteractorImpl instances for Dagger, pulling a TaskRepository from the
 * supplied provider each time get() runs. The static newInstance() path lets a caller that already
 * holds a repository build the interactor without any provider.
 */
package com.bradador.safeview.interactor.task.general;

import com.bradador.safeview.data.inspection.task.TaskRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditGeneralTaskInteractorImpl_Factory implements Factory<EditGeneralTaskInteractorImpl> {
  private final Provider<TaskRepository> taskRepositoryProvider;

  public EditGeneralTaskInteractorImpl_Factory(Provider<TaskRepository> taskRepositoryProvider) {
    this.taskRepositoryProvider = taskRepositoryProvider;
  }

  @Override
  public EditGeneralTaskInteractorImpl get() {
    // The provider is asked again on every call, so whether interactors share one repository
    // depends on how that provider is bound, not on this factory.
    return newInstance(taskRepositoryProvider.get());
  }

  public static EditGeneralTaskInteractorImpl_Factory create(
      Provider<TaskRepository> taskRepositoryProvider) {
    return new EditGeneralTaskInteractorImpl_Factory(taskRepositoryProvider);
  }

  public static EditGeneralTaskInteractorImpl newInstance(TaskRepository taskRepository) {
    return new EditGeneralTaskInteractorImpl(taskRepository);
  }
}
