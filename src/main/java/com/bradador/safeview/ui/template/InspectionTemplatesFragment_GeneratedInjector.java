/*
 * Interface that the fragment's component is cast to in the base class's inject(), so that it can
 * inject an InspectionTemplatesFragment.
 */
package com.bradador.safeview.ui.template;

public interface InspectionTemplatesFragment_GeneratedInjector {
  void injectInspectionTemplatesFragment(InspectionTemplatesFragment inspectionTemplatesFragment);
}
