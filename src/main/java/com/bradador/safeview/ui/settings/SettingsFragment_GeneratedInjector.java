/*
 * Lets Hilt's fragment component fill a SettingsFragment's injected fields.
 */
package com.bradador.safeview.ui.settings;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
