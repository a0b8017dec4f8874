/*
 * Component entry that the activity's base class casts to in order to inject MainActivity.
 */
package com.bradador.safeview.ui;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
