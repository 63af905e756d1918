package com.bytedance.applog;

import android.content.SharedPreferences;

/**
 * What the header's providers and the send state read: the log's preferences and the task whose
 * switch they follow.
 */
public final class Env {
    public final SharedPreferences prefs;
    public final BaseTask settings;

    public Env(SharedPreferences prefs, BaseTask settings) {
        this.prefs = prefs;
        this.settings = settings;
    }
}
