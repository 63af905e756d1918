package com.quavafen.stepaward.business.utils;

import com.quavafen.stepaward.base.utils.DateUtils;
import com.obraren.tool.utils.PrefsUtils;

/**
 * A new user is one on the day of the app's first start.
 */
public final class NewUserUtils {

    private static final String FIRST_START_KEY = "first_start_time";

    private NewUserUtils() {
    }

    public static boolean isNewUser() {
        if (!PrefsUtils.contains(FIRST_START_KEY)) {
            PrefsUtils.putLong(FIRST_START_KEY, System.currentTimeMillis());
        }
        return DateUtils.INSTANCE.isSameDay(PrefsUtils.getLong(FIRST_START_KEY, 0), System.currentTimeMillis());
    }
}
