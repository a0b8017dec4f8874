/*
 * Declares one method that an injector uses to fill a NonConformityEvidenceFragment's
 * dependencies.
 */
package com.bradador.safeview.ui.defect.nonconformitydetails.evidence.evidence;

public interface NonConformityEvidenceFragment_GeneratedInjector {
  void injectNonConformityEvidenceFragment(NonConformityEvidenceFragment nonConformityEvidenceFragment);
}
