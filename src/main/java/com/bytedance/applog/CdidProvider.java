/*
 * Supplies a task that returns an identifier kept in SharedPreferences under the key "cdid".
 */
package com.bytedance.applog;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public final class CdidProvider {

    public static Task<String> cdidTask = new Task() {
        @Override
        public Object execute(Object[] args) {
            // The caller must pass SharedPreferences as the first argument; any other type fails
            // the cast.
            SharedPreferences p = (SharedPreferences) args[0];
            String cdid = p.getString("cdid", "");
            // A missing or empty value is replaced by a random UUID, written back through
            // PrefsUtils before it is returned.
            if (TextUtils.isEmpty(cdid)) {
                cdid = UUID.randomUUID().toString();
                PrefsUtils.putString(p, "cdid", cdid);
            }
            return cdid;
        }
    };
}
