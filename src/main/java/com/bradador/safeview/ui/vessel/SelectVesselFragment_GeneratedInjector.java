/*
 * Interface that the fragment's component is cast to when the Hilt base class injects a
 * SelectVesselFragment.
 */
package com.bradador.safeview.ui.vessel;

public interface SelectVesselFragment_GeneratedInjector {
  void injectSelectVesselFragment(SelectVesselFragment selectVesselFragment);
}
