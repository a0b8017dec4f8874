/*
 * Hilt's component implements this to inject a ChecklistFormFragment.
 */
package com.bradador.safeview.ui.checklist.form;

public interface ChecklistFormFragment_GeneratedInjector {
  void injectChecklistFormFragment(ChecklistFormFragment checklistFormFragment);
}
