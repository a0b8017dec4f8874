/*
 * Declares the single call that injects a GeneralTaskFragment's members.
 */
package com.bradador.safeview.ui.general.task;

public interface GeneralTaskFragment_GeneratedInjector {
  void injectGeneralTaskFragment(GeneralTaskFragment generalTaskFragment);
}
