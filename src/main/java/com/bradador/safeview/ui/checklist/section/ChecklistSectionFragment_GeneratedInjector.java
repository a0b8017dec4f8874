/*
 * Entry point through which the fragment's component injects ChecklistSectionFragment.
 */
package com.bradador.safeview.ui.checklist.section;

public interface ChecklistSectionFragment_GeneratedInjector {
  void injectChecklistSectionFragment(ChecklistSectionFragment checklistSectionFragment);
}
