package com.bytedance.applog;

import android.content.SharedPreferences;

/**
 * The client's own device id (cdid), made once and kept in the log's preferences.
 */
public final class CdidReader {

    private CdidReader() {
    }

    public static String read(SharedPreferences prefs) {
        return (String) CdidProvider.cdidTask.execute(new Object[] {prefs});
    }
}
