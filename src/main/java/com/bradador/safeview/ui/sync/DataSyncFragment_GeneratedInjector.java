/*
 * Lets Hilt's fragment component fill a DataSyncFragment's injected fields.
 */
package com.bradador.safeview.ui.sync;

public interface DataSyncFragment_GeneratedInjector {
  void injectDataSyncFragment(DataSyncFragment dataSyncFragment);
}
