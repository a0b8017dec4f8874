/*
 * Implemented by the singleton component; hiltInternalInject casts to this interface to inject the
 * application.
 */
package com.bradador.safeview.app;

public interface SafeViewApp_GeneratedInjector {
  void injectSafeViewApp(SafeViewApp safeViewApp);
}
