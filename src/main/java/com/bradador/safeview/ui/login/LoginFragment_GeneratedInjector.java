/*
 * Lets Hilt's fragment component fill a LoginFragment's injected fields.
 */
package com.bradador.safeview.ui.login;

public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}
