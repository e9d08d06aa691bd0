package com.android.jellyfish.lib;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean OMNITURE_LOGGING = BuildConfig.DEBUG || true;
  public static final boolean GOOGLE_ANALYTICS = BuildConfig.DEBUG || false;
  public static final boolean USE_CRASHLYTICS = !BuildConfig.DEBUG || true;
  public static final boolean IS_PROD = !BuildConfig.DEBUG || true;
  public static final boolean SETTINGS = BuildConfig.DEBUG || false;
  public static final boolean IS_BEACON_PROD = !BuildConfig.DEBUG || true;
  public static final String APPLICATION_ID = "com.brivatia.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "brivatia";
  public static final int VERSION_CODE = 307;
  public static final String VERSION_NAME = "62.0";
  public static final String BEACON_TOKEN = "YOUR_BEACON_TOKEN";
}
