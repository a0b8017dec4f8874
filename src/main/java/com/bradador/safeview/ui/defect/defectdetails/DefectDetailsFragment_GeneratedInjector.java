/*
 * Declares how a component injects a DefectDetailsFragment instance.
 */
package com.bradador.safeview.ui.defect.defectdetails;

public interface DefectDetailsFragment_GeneratedInjector {
  void injectDefectDetailsFragment(DefectDetailsFragment defectDetailsFragment);
}
