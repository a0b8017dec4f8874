/*
 * Declares the call through which Hilt's component injects a CertificateTaskFragment.
 */
package com.bradador.safeview.ui.certificate.task;

public interface CertificateTaskFragment_GeneratedInjector {
  void injectCertificateTaskFragment(CertificateTaskFragment certificateTaskFragment);
}
