package com.branelix.youpin;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.branelix.youpin";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 53;
  public static final String VERSION_NAME = "1.5.3";
  public static final String BASE_URL = "https://api.shop.example/";
  public static final String BASE_WEB_URL = "http://page.shop.example/";
}
