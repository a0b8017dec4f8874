/*
 * Declares the single call that injects a RecordFragment's members.
 */
package com.bradador.safeview.ui.general.record;

public interface RecordFragment_GeneratedInjector {
  void injectRecordFragment(RecordFragment recordFragment);
}
