/*
 * Keeps a process-wide application context and an enabled flag in static volatile fields, so a
 * value set on one thread is seen by readers on any other.
 */
package unnamed;

import android.content.Context;

public class AppContextHolder2 {
    private static volatile Context appContext;
    private static volatile boolean enabled;

    public static void init(Context context) {
        // A null context is ignored and any earlier stored value stays; otherwise the application
        // context is kept rather than the caller's own context.
        if (context == null) return;
        appContext = context.getApplicationContext();
    }

    public static void setEnabled(boolean enabled) {
        AppContextHolder2.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static Context getAppContext() {
        return appContext;
    }

}
