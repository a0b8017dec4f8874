/*
 * Declares the single call that injects a GeneralSectionFragment's members.
 */
package com.bradador.safeview.ui.general.section;

public interface GeneralSectionFragment_GeneratedInjector {
  void injectGeneralSectionFragment(GeneralSectionFragment generalSectionFragment);
}
