/*
 * Declares the injection entry point for NonConformityCausesFragment.
 */
package com.bradador.safeview.ui.defect.nonconformitydetails.causes;

public interface NonConformityCausesFragment_GeneratedInjector {
  void injectNonConformityCausesFragment(NonConformityCausesFragment nonConformityCausesFragment);
}
