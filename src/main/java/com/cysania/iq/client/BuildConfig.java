package com.cysania.iq.client;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cysania.iq.client";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "web33IQ";
  public static final int VERSION_CODE = 158;
  public static final String VERSION_NAME = "3.5.8";
}
