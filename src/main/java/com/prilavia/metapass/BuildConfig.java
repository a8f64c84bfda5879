/**
 * Automatically generated file. DO NOT MODIFY
 */
package com.prilavia.metapass;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.prilavia.metapass";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 20;
  public static final String VERSION_NAME = "1.1.1";
}
