/*
 * Produces the UserRepository by passing a KeycloakService and a UserDao to
 * BaseModule.userRepository(). Both inputs come through providers that get() resolves.
 */
package com.bradador.safeview.di;

import com.bradador.safeview.data.network.keycloak.KeycloakService;
import com.bradador.safeview.data.user.UserDao;
import com.bradador.safeview.data.user.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseModule_UserRepositoryFactory implements Factory<UserRepository> {
  private final Provider<KeycloakService> keycloakServiceProvider;

  private final Provider<UserDao> userDaoProvider;

  public BaseModule_UserRepositoryFactory(Provider<KeycloakService> keycloakServiceProvider,
      Provider<UserDao> userDaoProvider) {
    this.keycloakServiceProvider = keycloakServiceProvider;
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public UserRepository get() {
    // Both providers are read on every call; whether a new repository results is decided by
    // BaseModule.userRepository(), not by this factory.
    return userRepository(keycloakServiceProvider.get(), userDaoProvider.get());
  }

  public static BaseModule_UserRepositoryFactory create(
      Provider<KeycloakService> keycloakServiceProvider, Provider<UserDao> userDaoProvider) {
    return new BaseModule_UserRepositoryFactory(keycloakServiceProvider, userDaoProvider);
  }

  public static UserRepository userRepository(KeycloakService keycloakService, UserDao userDao) {
    // A null result from the module method raises NullPointerException here instead of reaching
    // callers.
    return Preconditions.checkNotNullFromProvides(BaseModule.INSTANCE.userRepository(keycloakService, userDao));
  }
}
