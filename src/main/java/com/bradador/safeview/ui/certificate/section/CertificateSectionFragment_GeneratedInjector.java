/*
 * Declares the call Hilt's component uses to inject a CertificateSectionFragment.
 */
package com.bradador.safeview.ui.certificate.section;

public interface CertificateSectionFragment_GeneratedInjector {
  void injectCertificateSectionFragment(CertificateSectionFragment certificateSectionFragment);
}
