/*
 * Supplies EditNonConformityInteractorImpl objects from a Logger provider and a
 * NonConformityRepository provider. Both are called on each get(), and the results are handed to
 * the constructor through newInstance.
 */
package com.bradador.safeview.interactor.defect;

import com.bradador.safeview.data.inspection.nonconformity.NonConformityRepository;
import com.soywiz.klogger.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditNonConformityInteractorImpl_Factory implements Factory<EditNonConformityInteractorImpl> {
  private final Provider<Logger> loggerProvider;

  private final Provider<NonConformityRepository> nonConformityRepositoryProvider;

  /**
   * Keeps the providers rather than their values, so dependencies are looked up lazily at each
   * get().
   */
  public EditNonConformityInteractorImpl_Factory(Provider<Logger> loggerProvider,
      Provider<NonConformityRepository> nonConformityRepositoryProvider) {
    this.loggerProvider = loggerProvider;
    this.nonConformityRepositoryProvider = nonConformityRepositoryProvider;
  }

  @Override
  public EditNonConformityInteractorImpl get() {
    // The logger is resolved before the repository because Java evaluates call arguments left to
    // right.
    return newInstance(loggerProvider.get(), nonConformityRepositoryProvider.get());
  }

  public static EditNonConformityInteractorImpl_Factory create(Provider<Logger> loggerProvider,
      Provider<NonConformityRepository> nonConformityRepositoryProvider) {
    return new EditNonConformityInteractorImpl_Factory(loggerProvider, nonConformityRepositoryProvider);
  }

  /**
   * Can be called directly with concrete instances, such as a logger and repository built by hand.
   */
  public static EditNonConformityInteractorImpl newInstance(Logger logger,
      NonConformityRepository nonConformityRepository) {
    return new EditNonConformityInteractorImpl(logger, nonConformityRepository);
  }
}
