/*
 * Declares how a component injects a DefectsFragment instance.
 */
package com.bradador.safeview.ui.defect.list;

public interface DefectsFragment_GeneratedInjector {
  void injectDefectsFragment(DefectsFragment defectsFragment);
}
