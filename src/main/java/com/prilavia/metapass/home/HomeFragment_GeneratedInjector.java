/*
 * Declares the single method a Hilt component uses to inject a HomeFragment.
 */
package com.prilavia.metapass.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
