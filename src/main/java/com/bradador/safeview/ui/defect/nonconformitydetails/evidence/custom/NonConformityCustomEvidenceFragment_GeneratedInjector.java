/*
 * Declares one method that an injector calls to fill a NonConformityCustomEvidenceFragment's
 * dependencies.
 */
package com.bradador.safeview.ui.defect.nonconformitydetails.evidence.custom;

public interface NonConformityCustomEvidenceFragment_GeneratedInjector {
  void injectNonConformityCustomEvidenceFragment(
      NonConformityCustomEvidenceFragment nonConformityCustomEvidenceFragment);
}
