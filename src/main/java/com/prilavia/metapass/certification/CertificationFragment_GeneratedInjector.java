package com.prilavia.metapass.certification;

/**
 * Hilt's component implements this to inject the fields of a CertificationFragment.
 */
public interface CertificationFragment_GeneratedInjector {
  void injectCertificationFragment(CertificationFragment certificationFragment);
}
