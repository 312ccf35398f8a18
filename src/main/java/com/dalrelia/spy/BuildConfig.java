package com.dalrelia.spy;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.zyxd.spy";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "zyChinaNormal";
  public static final int VERSION_CODE = 10;
  public static final String VERSION_NAME = "2.0.0";
  // Fields from product flavor: zyChinaNormal
  public static final String FLAVOR_channel = "zyChina";
  public static final String FLAVOR_market = "normal";
}
