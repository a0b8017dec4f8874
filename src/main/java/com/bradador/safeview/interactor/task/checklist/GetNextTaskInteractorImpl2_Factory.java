/*
 * Builds GetNextTaskInteractorImpl2 objects from a single TaskRepository provider. get() resolves
 * the provider and passes the repository to newInstance(), which returns a new interactor each
 * time.
 */
package com.bradador.safeview.interactor.task.checklist;

import com.bradador.safeview.data.inspection.task.TaskRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetNextTaskInteractorImpl2_Factory implements Factory<GetNextTaskInteractorImpl2> {
  private final Provider<TaskRepository> taskRepositoryProvider;

  public GetNextTaskInteractorImpl2_Factory(Provider<TaskRepository> taskRepositoryProvider) {
    this.taskRepositoryProvider = taskRepositoryProvider;
  }

  @Override
  public GetNextTaskInteractorImpl2 get() {
    // Nothing is cached here; any reuse of the repository is up to the provider.
    return newInstance(taskRepositoryProvider.get());
  }

  public static GetNextTaskInteractorImpl2_Factory create(
      Provider<TaskRepository> taskRepositoryProvider) {
    return new GetNextTaskInteractorImpl2_Factory(taskRepositoryProvider);
  }

  public static GetNextTaskInteractorImpl2 newInstance(TaskRepository taskRepository) {
    return new GetNextTaskInteractorImpl2(taskRepository);
  }
}
