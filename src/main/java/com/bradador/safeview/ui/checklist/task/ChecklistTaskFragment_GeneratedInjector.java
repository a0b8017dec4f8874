/*
 * Entry point through which the fragment's component injects ChecklistTaskFragment.
 */
package com.bradador.safeview.ui.checklist.task;

public interface ChecklistTaskFragment_GeneratedInjector {
  void injectChecklistTaskFragment(ChecklistTaskFragment checklistTaskFragment);
}
