/*
 * Builds GetCertificateTaskInteractorImpl objects from a single TaskRepository provider. The
 * provider is kept unresolved until get(), which fetches one repository and passes it to
 * newInstance(). Each call yields a new interactor.
 */
package com.bradador.safeview.interactor.task.certificate;

import com.bradador.safeview.data.inspection.task.TaskRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCertificateTaskInteractorImpl_Factory implements Factory<GetCertificateTaskInteractorImpl> {
  private final Provider<TaskRepository> taskRepositoryProvider;

  public GetCertificateTaskInteractorImpl_Factory(
      Provider<TaskRepository> taskRepositoryProvider) {
    this.taskRepositoryProvider = taskRepositoryProvider;
  }

  @Override
  public GetCertificateTaskInteractorImpl get() {
    // The repository is fetched afresh on every call; whether it is the same object each time
    // depends on the provider.
    return newInstance(taskRepositoryProvider.get());
  }

  public static GetCertificateTaskInteractorImpl_Factory create(
      Provider<TaskRepository> taskRepositoryProvider) {
    return new GetCertificateTaskInteractorImpl_Factory(taskRepositoryProvider);
  }

  public static GetCertificateTaskInteractorImpl newInstance(TaskRepository taskRepository) {
    return new GetCertificateTaskInteractorImpl(taskRepository);
  }
}
