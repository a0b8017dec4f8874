/*
 * Injection entry point through which members of a SelectCrewFragment are filled in.
 */
package com.bradador.safeview.ui.crew;

public interface SelectCrewFragment_GeneratedInjector {
  void injectSelectCrewFragment(SelectCrewFragment selectCrewFragment);
}
