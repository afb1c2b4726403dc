package com.lanrenia.smsdk.api;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.lanrenia.smsdk.api";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "toponcq";
  public static final int VERSION_CODE = 200915;
  public static final String VERSION_NAME = "1.0.21";
}
