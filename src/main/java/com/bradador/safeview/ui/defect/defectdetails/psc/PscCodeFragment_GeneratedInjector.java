package com.bradador.safeview.ui.defect.defectdetails.psc;

/**
 * Member-injection hook for PscCodeFragment, one method per fragment type.
 */
public interface PscCodeFragment_GeneratedInjector {
  void injectPscCodeFragment(PscCodeFragment pscCodeFragment);
}
