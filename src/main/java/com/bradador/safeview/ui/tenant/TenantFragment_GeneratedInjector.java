/*
 * Interface that the fragment's component is cast to when the Hilt base class injects a
 * TenantFragment.
 */
package com.bradador.safeview.ui.tenant;

public interface TenantFragment_GeneratedInjector {
  void injectTenantFragment(TenantFragment tenantFragment);
}
