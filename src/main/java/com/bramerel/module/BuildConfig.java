package com.bramerel.module;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bramerel.module";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "quaridor";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
