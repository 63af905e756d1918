package com.obraren.tool.core;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.obraren.tool.core";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 304;
  public static final String VERSION_NAME = "3.0.4";
}
