/*
 * Builds SyncInspectionsInteractorImpl objects for Dagger from a UserRepository provider and an
 * InspectionRepository2 provider. Each get resolves the user repository first, then the inspection
 * repository. It passes both to newInstance, which calls the constructor with the user repository
 * as the first argument.
 */
package com.bradador.safeview.interactor.inspection;

import com.bradador.safeview.data.inspection.InspectionRepository2;
import com.bradador.safeview.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncInspectionsInteractorImpl_Factory implements Factory<SyncInspectionsInteractorImpl> {
  /**
   * The order of these fields mirrors the constructor's parameter order.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<InspectionRepository2> inspectionRepositoryProvider;

  public SyncInspectionsInteractorImpl_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<InspectionRepository2> inspectionRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.inspectionRepositoryProvider = inspectionRepositoryProvider;
  }

  @Override
  public SyncInspectionsInteractorImpl get() {
    // The left-to-right evaluation here means the user repository is resolved before the
    // inspection repository on every call.
    return newInstance(userRepositoryProvider.get(), inspectionRepositoryProvider.get());
  }

  public static SyncInspectionsInteractorImpl_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<InspectionRepository2> inspectionRepositoryProvider) {
    return new SyncInspectionsInteractorImpl_Factory(userRepositoryProvider, inspectionRepositoryProvider);
  }

  /**
   * Callers who already have both repositories can use this directly, skipping the providers.
   */
  public static SyncInspectionsInteractorImpl newInstance(UserRepository userRepository,
      InspectionRepository2 inspectionRepository) {
    return new SyncInspectionsInteractorImpl(userRepository, inspectionRepository);
  }
}
