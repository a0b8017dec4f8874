/*
 * Builds GetCertificateSectionDetailsInteractorImpl objects from a FormRepository2 provider and a
 * TaskRepository provider. The constructor and create() only store the providers; nothing is
 * resolved until get(), which takes one value from each provider and hands them to newInstance().
 * Each get() call constructs a new interactor, so any sharing of repository instances depends on
 * what the providers return.
 */
package com.bradador.safeview.interactor.section;

import com.bradador.safeview.data.form.FormRepository2;
import com.bradador.safeview.data.inspection.task.TaskRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCertificateSectionDetailsInteractorImpl_Factory implements Factory<GetCertificateSectionDetailsInteractorImpl> {
  private final Provider<FormRepository2> formRepositoryProvider;

  private final Provider<TaskRepository> taskRepositoryProvider;

  public GetCertificateSectionDetailsInteractorImpl_Factory(
      Provider<FormRepository2> formRepositoryProvider,
      Provider<TaskRepository> taskRepositoryProvider) {
    this.formRepositoryProvider = formRepositoryProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
  }

  @Override
  public GetCertificateSectionDetailsInteractorImpl get() {
    // The values are passed in the same order as newInstance() declares them, form repository
    // first and task repository second; the two types differ, so a swap would not compile.
    return newInstance(formRepositoryProvider.get(), taskRepositoryProvider.get());
  }

  public static GetCertificateSectionDetailsInteractorImpl_Factory create(
      Provider<FormRepository2> formRepositoryProvider,
      Provider<TaskRepository> taskRepositoryProvider) {
    return new GetCertificateSectionDetailsInteractorImpl_Factory(formRepositoryProvider, taskRepositoryProvider);
  }

  public static GetCertificateSectionDetailsInteractorImpl newInstance(FormRepository2 formRepository,
      TaskRepository taskRepository) {
    return new GetCertificateSectionDetailsInteractorImpl(formRepository, taskRepository);
  }
}
