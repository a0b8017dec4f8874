/*
 * Creates GetUserInteractor instances from the user repository. get() fetches the repository from
 * its provider on every call and then constructs a new interactor.
 */
package com.bradador.safeview.interactor.auth;

import com.bradador.safeview.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUserInteractor_Factory implements Factory<GetUserInteractor> {
  private final Provider<UserRepository> userRepositoryProvider;

  public GetUserInteractor_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetUserInteractor get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static GetUserInteractor_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new GetUserInteractor_Factory(userRepositoryProvider);
  }

  /**
   * Bypasses providers entirely; the repository passed in goes to the constructor as is.
   */
  public static GetUserInteractor newInstance(UserRepository userRepository) {
    return new GetUserInteractor(userRepository);
  }
}
