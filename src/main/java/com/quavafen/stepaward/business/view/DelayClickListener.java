/*
 * Drops repeated clicks on the same view that arrive within one second and forwards the rest to
 * onSingleClick, while still reporting every click to the analytics tracker.
 */
package com.quavafen.stepaward.business.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class DelayClickListener implements View.OnClickListener {

    // 两次点击按钮之间的间隔
    // 目前默认为1秒
    private static final long CLICK_INTERVAL_MS = 1000;
    /**
     * Refreshed only by forwarded clicks, so the window counts from the last accepted click, not
     * the last tap. Example: taps at 0, 800 and 1200 ms forward the first and the third, because
     * 800 is within 1000 and 1200 is not.
     */
    private long lastClickTime;
    private View lastView;

    private boolean isRapidClick(View v) {
        if (lastView == v) {
            long curTime = System.currentTimeMillis();
            long interval = curTime - lastClickTime;
            // A negative interval, as when the clock moves back, is not treated as rapid and
            // resets the timestamp.
            if (interval >= 0 && interval <= CLICK_INTERVAL_MS) {
                return true;
            } else {
                lastClickTime = curTime;
                return false;
            }
        } else {
            // A click on a different view is forwarded at once and restarts the window for that
            // view.
            lastView = v;
            lastClickTime = System.currentTimeMillis();
            return false;
        }

    }

    /**
     * 触发点击事件.
     *
     * @param v view
     */
    public abstract void onSingleClick(View v);

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (!isRapidClick(v)) {
            onSingleClick(v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
