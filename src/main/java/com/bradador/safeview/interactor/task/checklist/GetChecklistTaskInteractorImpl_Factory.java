/*
 * Builds GetChecklistTaskInteractorImpl objects from a single TaskRepository provider, resolved
 * only inside get(). newInstance() lets callers supply a repository directly, and each call
 * creates a new interactor.
 */
package com.bradador.safeview.interactor.task.checklist;

import com.bradador.safeview.data.inspection.task.TaskRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetChecklistTaskInteractorImpl_Factory implements Factory<GetChecklistTaskInteractorImpl> {
  private final Provider<TaskRepository> taskRepositoryProvider;

  public GetChecklistTaskInteractorImpl_Factory(Provider<TaskRepository> taskRepositoryProvider) {
    this.taskRepositoryProvider = taskRepositoryProvider;
  }

  @Override
  public GetChecklistTaskInteractorImpl get() {
    // The provider is consulted once per call, never at construction.
    return newInstance(taskRepositoryProvider.get());
  }

  public static GetChecklistTaskInteractorImpl_Factory create(
      Provider<TaskRepository> taskRepositoryProvider) {
    return new GetChecklistTaskInteractorImpl_Factory(taskRepositoryProvider);
  }

  public static GetChecklistTaskInteractorImpl newInstance(TaskRepository taskRepository) {
    return new GetChecklistTaskInteractorImpl(taskRepository);
  }
}
