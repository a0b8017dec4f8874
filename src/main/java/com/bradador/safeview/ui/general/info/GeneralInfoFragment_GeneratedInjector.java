/*
 * Declares the call that Hilt_GeneralInfoFragment casts its component to and uses once per
 * instance.
 */
package com.bradador.safeview.ui.general.info;

public interface GeneralInfoFragment_GeneratedInjector {
  void injectGeneralInfoFragment(GeneralInfoFragment generalInfoFragment);
}
