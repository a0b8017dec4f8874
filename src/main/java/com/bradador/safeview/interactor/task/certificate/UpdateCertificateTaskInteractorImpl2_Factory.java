/*
 * Builds UpdateCertificateTaskInteractorImpl2 objects from a single TaskRepository provider.
 * Construction and create() only store the provider; get() resolves it and newInstance() wraps the
 * repository in a new interactor.
 */
package com.bradador.safeview.interactor.task.certificate;

import com.bradador.safeview.data.inspection.task.TaskRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateCertificateTaskInteractorImpl2_Factory implements Factory<UpdateCertificateTaskInteractorImpl2> {
  private final Provider<TaskRepository> taskRepositoryProvider;

  public UpdateCertificateTaskInteractorImpl2_Factory(
      Provider<TaskRepository> taskRepositoryProvider) {
    this.taskRepositoryProvider = taskRepositoryProvider;
  }

  @Override
  public UpdateCertificateTaskInteractorImpl2 get() {
    // Each call returns a distinct interactor, even when the provider hands back the same
    // repository.
    return newInstance(taskRepositoryProvider.get());
  }

  public static UpdateCertificateTaskInteractorImpl2_Factory create(
      Provider<TaskRepository> taskRepositoryProvider) {
    return new UpdateCertificateTaskInteractorImpl2_Factory(taskRepositoryProvider);
  }

  public static UpdateCertificateTaskInteractorImpl2 newInstance(TaskRepository taskRepository) {
    return new UpdateCertificateTaskInteractorImpl2(taskRepository);
  }
}
