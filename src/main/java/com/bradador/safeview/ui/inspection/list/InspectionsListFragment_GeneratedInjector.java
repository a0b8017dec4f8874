/*
 * The list fragment's component implements this; inject() in its base class calls it.
 */
package com.bradador.safeview.ui.inspection.list;

public interface InspectionsListFragment_GeneratedInjector {
  void injectInspectionsListFragment(InspectionsListFragment inspectionsListFragment);
}
