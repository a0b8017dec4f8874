/*
 * The fragment's component implements this; inject() in the base class calls it.
 */
package com.bradador.safeview.ui.inspection;

public interface InspectionFragment_GeneratedInjector {
  void injectInspectionFragment(InspectionFragment inspectionFragment);
}
