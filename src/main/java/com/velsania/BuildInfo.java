/*
 * Holds compile-time constants describing this build: package name, build type, version code and
 * name, and a debug flag.
 */
package com.velsania;

public final class BuildInfo {

  /** 包名. */
  public static final String PACKAGE_NAME = "com.obraren.content";
  /** 构建类型. */
  public static final String BUILD_TYPE = "release";
  /** 构建版本号. */
  public static final int VERSION_CODE = 213;
  /** 版本号. */
  public static final String VERSION_NAME = "2.1.3.2";
  /** 是否是测试版. */
  public static final boolean DEBUG = false;
}
