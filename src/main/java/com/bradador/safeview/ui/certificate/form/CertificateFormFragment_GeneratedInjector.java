/*
 * Component entry that Hilt_CertificateFormFragment casts to for field injection.
 */
package com.bradador.safeview.ui.certificate.form;

public interface CertificateFormFragment_GeneratedInjector {
  void injectCertificateFormFragment(CertificateFormFragment certificateFormFragment);
}
