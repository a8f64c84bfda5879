/*
 * Declares the single injection method that supplies SplashActivity's dependencies.
 */
package com.prilavia.metapass.activity;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
