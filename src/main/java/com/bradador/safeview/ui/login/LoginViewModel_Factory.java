/*
 * Builds LoginViewModel instances from a login interactor provider and an OAuth configuration
 * interactor provider. get resolves both providers and passes them, login interactor first,
 * through newInstance to the view model constructor; create is a static shortcut for the
 * constructor.
 */
package com.bradador.safeview.ui.login;

import com.bradador.safeview.interactor.auth.GetOAuthConfigurationInteractor;
import com.bradador.safeview.interactor.auth.LoginInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<LoginInteractor> loginInteractorProvider;

  private final Provider<GetOAuthConfigurationInteractor> getOAuthConfigurationProvider;

  /**
   * Stores the providers unresolved; nothing is fetched until get.
   */
  public LoginViewModel_Factory(Provider<LoginInteractor> loginInteractorProvider,
      Provider<GetOAuthConfigurationInteractor> getOAuthConfigurationProvider) {
    this.loginInteractorProvider = loginInteractorProvider;
    this.getOAuthConfigurationProvider = getOAuthConfigurationProvider;
  }

  @Override
  public LoginViewModel get() {
    // Both providers are asked again on every call, so each call returns a new view model rather
    // than a cached one.
    return newInstance(loginInteractorProvider.get(), getOAuthConfigurationProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<LoginInteractor> loginInteractorProvider,
      Provider<GetOAuthConfigurationInteractor> getOAuthConfigurationProvider) {
    return new LoginViewModel_Factory(loginInteractorProvider, getOAuthConfigurationProvider);
  }

  public static LoginViewModel newInstance(LoginInteractor loginInteractor,
      GetOAuthConfigurationInteractor getOAuthConfiguration) {
    return new LoginViewModel(loginInteractor, getOAuthConfiguration);
  }
}
