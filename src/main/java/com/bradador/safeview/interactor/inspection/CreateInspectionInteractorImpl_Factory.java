/*
 * Creates CreateInspectionInteractorImpl objects for Dagger from an InspectionRepository2 provider
 * and a UserRepository provider. Each get resolves the inspection repository first, then the user
 * repository, and passes both to newInstance. newInstance calls the constructor with the same
 * order.
 */
package com.bradador.safeview.interactor.inspection;

import com.bradador.safeview.data.inspection.InspectionRepository2;
import com.bradador.safeview.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateInspectionInteractorImpl_Factory implements Factory<CreateInspectionInteractorImpl> {
  private final Provider<InspectionRepository2> inspectionRepositoryProvider;

  /**
   * Despite "Impl" in its name, this is typed as the UserRepository interface, so whatever the
   * graph binds to that interface is supplied.
   */
  private final Provider<UserRepository> userRepositoryImplProvider;

  public CreateInspectionInteractorImpl_Factory(
      Provider<InspectionRepository2> inspectionRepositoryProvider,
      Provider<UserRepository> userRepositoryImplProvider) {
    this.inspectionRepositoryProvider = inspectionRepositoryProvider;
    this.userRepositoryImplProvider = userRepositoryImplProvider;
  }

  @Override
  public CreateInspectionInteractorImpl get() {
    // Every call resolves both providers again and returns a separate interactor.
    return newInstance(inspectionRepositoryProvider.get(), userRepositoryImplProvider.get());
  }

  public static CreateInspectionInteractorImpl_Factory create(
      Provider<InspectionRepository2> inspectionRepositoryProvider,
      Provider<UserRepository> userRepositoryImplProvider) {
    return new CreateInspectionInteractorImpl_Factory(inspectionRepositoryProvider, userRepositoryImplProvider);
  }

  public static CreateInspectionInteractorImpl newInstance(
      InspectionRepository2 inspectionRepository, UserRepository userRepositoryImpl) {
    return new CreateInspectionInteractorImpl(inspectionRepository, userRepositoryImpl);
  }
}
