/*
 * Produces GetGeneralTaskInteractorImpl objects for dependency injection, each built around the
 * TaskRepository that the stored provider returns when get() is called. newInstance() is the
 * single construction point, used by get() and by any caller holding a repository directly.
 */
package com.bradador.safeview.interactor.task.general;

import com.bradador.safeview.data.inspection.task.TaskRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetGeneralTaskInteractorImpl_Factory implements Factory<GetGeneralTaskInteractorImpl> {
  private final Provider<TaskRepository> taskRepositoryProvider;

  public GetGeneralTaskInteractorImpl_Factory(Provider<TaskRepository> taskRepositoryProvider) {
    this.taskRepositoryProvider = taskRepositoryProvider;
  }

  @Override
  public GetGeneralTaskInteractorImpl get() {
    // Each call yields a new interactor. Only the repository may be reused, depending on the
    // provider behind it.
    return newInstance(taskRepositoryProvider.get());
  }

  public static GetGeneralTaskInteractorImpl_Factory create(
      Provider<TaskRepository> taskRepositoryProvider) {
    return new GetGeneralTaskInteractorImpl_Factory(taskRepositoryProvider);
  }

  public static GetGeneralTaskInteractorImpl newInstance(TaskRepository taskRepository) {
    return new GetGeneralTaskInteractorImpl(taskRepository);
  }
}
