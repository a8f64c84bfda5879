/*
 * Declares the single injection method that supplies HostCardEmulatorService's dependencies.
 */
package com.prilavia.metapass.activity;

public interface HostCardEmulatorService_GeneratedInjector {
  void injectHostCardEmulatorService(HostCardEmulatorService hostCardEmulatorService);
}
