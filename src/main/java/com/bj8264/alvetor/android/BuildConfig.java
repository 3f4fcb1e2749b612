package com.bj8264.alvetor.android;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bj8264.alvetor.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "alvetor";
  public static final int VERSION_CODE = 271;
  public static final String VERSION_NAME = "2.7.1";
  public static final boolean LOG_DEBUG = false;
}
