/*
 * Compile-time constants for the release build: application id, build type, debug flag, and
 * version code and name.
 */
package unnamed;

public final class AppConstants4 {

    public static final String applicationId = "com.obraren.content.baidu";
    public static final String buildType = "release";
    public static final boolean debug = false;

    public static final int versionCode = 213;
    public static final String versionName = "2.1.3.2";

}
