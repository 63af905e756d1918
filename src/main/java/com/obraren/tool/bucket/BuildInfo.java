package com.obraren.tool.bucket;

public final class BuildInfo {

  /**
   * The Android application package name.
   */
  public static final String packageName = "com.example.tool.bucket";
  /**
     * Whether this is a debug build.
     */
  public static final boolean debug = false;
  /**
     * The build type.
     */
  public static final String buildType = "release";
  /**
     * Full version code.
     */
  public static final int versionCode = 3391;
  /**
     * Version name.
     */
  public static final String versionName = "3.3.9.1";

}
