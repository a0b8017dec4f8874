/*
 * Entry point through which the fragment's component injects ChecklistSubsectionFragment.
 */
package com.bradador.safeview.ui.checklist.subsection;

public interface ChecklistSubsectionFragment_GeneratedInjector {
  void injectChecklistSubsectionFragment(ChecklistSubsectionFragment checklistSubsectionFragment);
}
