package com.quavafen.stepaward.module.dialog.guide;

import com.obraren.tool.utils.PrefsUtils;

/**
 * The new user's guide: how far its progress went.
 */
public final class GuideRewardUtils {

    private static final String PROGRESS_KEY = "guide_progress_count";

    private GuideRewardUtils() {
    }

    public static int getsProgressCount() {
        return PrefsUtils.getInt(PROGRESS_KEY, 0);
    }
}
