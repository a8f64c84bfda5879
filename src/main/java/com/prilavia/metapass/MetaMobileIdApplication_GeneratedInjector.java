package com.prilavia.metapass;

/**
 * Hilt's singleton component implements this to inject the fields of the application.
 */
public interface MetaMobileIdApplication_GeneratedInjector {
  void injectMetaMobileIdApplication(MetaMobileIdApplication metaMobileIdApplication);
}
