package com.quavafen.stepaward.module.dialog.guide;

import com.obraren.tool.utils.PrefsUtils;

/**
 * The new user's guide: how far its progress went, and whether it is finished.
 */
public final class GuideRewardUtils {

    private static final String PROGRESS_KEY = "guide_progress_count";

    private static final String FINISHED_KEY = "guide_finished";

    private GuideRewardUtils() {
    }

    public static int getsProgressCount() {
        return PrefsUtils.getInt(PROGRESS_KEY, 0);
    }

    public static void setIsFinishGuide(boolean finished) {
        PrefsUtils.putBoolean(FINISHED_KEY, finished);
    }
}
