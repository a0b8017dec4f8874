/*
 * Creates LoginInteractor instances backed by the user repository: create() stores the provider,
 * and get() resolves it and builds a new interactor each time.
 */
package com.bradador.safeview.interactor.auth;

import com.bradador.safeview.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginInteractor_Factory implements Factory<LoginInteractor> {
  private final Provider<UserRepository> userRepositoryProvider;

  public LoginInteractor_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public LoginInteractor get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static LoginInteractor_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new LoginInteractor_Factory(userRepositoryProvider);
  }

  /**
   * Constructor call only, so the returned LoginInteractor is never null.
   */
  public static LoginInteractor newInstance(UserRepository userRepository) {
    return new LoginInteractor(userRepository);
  }
}
