/*
 * Injection entry point that Hilt_NonConformityDetailsFragment casts its component to and calls
 * once on attach.
 */
package com.bradador.safeview.ui.defect.nonconformitydetails;

public interface NonConformityDetailsFragment_GeneratedInjector {
  void injectNonConformityDetailsFragment(NonConformityDetailsFragment nonConformityDetailsFragment);
}
