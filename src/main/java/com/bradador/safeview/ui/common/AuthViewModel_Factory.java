/*
 * Supplies AuthViewModel objects from two providers, one for GetUserInteractor and one for
 * InitialSyncInteractor. get() resolves both on every call and hands them to newInstance(), which
 * calls the constructor.
 */
package com.bradador.safeview.ui.common;

import com.bradador.safeview.interactor.auth.GetUserInteractor;
import com.bradador.safeview.interactor.sync.InitialSyncInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
  private final Provider<GetUserInteractor> getUserProvider;

  private final Provider<InitialSyncInteractor> initialSyncProvider;

  public AuthViewModel_Factory(Provider<GetUserInteractor> getUserProvider,
      Provider<InitialSyncInteractor> initialSyncProvider) {
    this.getUserProvider = getUserProvider;
    this.initialSyncProvider = initialSyncProvider;
  }

  /**
   * The user provider is asked before the sync provider, so a failure in the first one means the
   * sync interactor is never requested.
   */
  @Override
  public AuthViewModel get() {
    return newInstance(getUserProvider.get(), initialSyncProvider.get());
  }

  public static AuthViewModel_Factory create(Provider<GetUserInteractor> getUserProvider,
      Provider<InitialSyncInteractor> initialSyncProvider) {
    return new AuthViewModel_Factory(getUserProvider, initialSyncProvider);
  }

  public static AuthViewModel newInstance(GetUserInteractor getUserInteractor,
      InitialSyncInteractor initialSyncInteractor) {
    return new AuthViewModel(getUserInteractor, initialSyncInteractor);
  }
}
