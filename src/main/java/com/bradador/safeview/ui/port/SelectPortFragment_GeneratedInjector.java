/*
 * Lets Hilt's fragment component fill a SelectPortFragment's injected fields.
 */
package com.bradador.safeview.ui.port;

public interface SelectPortFragment_GeneratedInjector {
  void injectSelectPortFragment(SelectPortFragment selectPortFragment);
}
