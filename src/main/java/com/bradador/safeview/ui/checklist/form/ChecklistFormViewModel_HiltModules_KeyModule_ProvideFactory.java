/*
 * Gives Dagger the ChecklistFormViewModel key through a Factory whose get and provide both return
 * KeyModule's string, checked for null. create returns one instance that the nested holder builds
 * on first access.
 */
package com.bradador.safeview.ui.checklist.form;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChecklistFormViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChecklistFormViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ChecklistFormViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ChecklistFormViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChecklistFormViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
