/*
 * Checks that DeviceGuideActivity puts a view into its content on setup and finishes on the first
 * touch it gets, here an ACTION_DOWN at (10, 10) sent to the decor view.
 */
package com.elravo.devicestool.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DeviceGuideActivityTest {

    @Test
    public void theGuideShowsItsOverlayAndAnyTouchClosesIt() {
        ActivityController<DeviceGuideActivity> controller =
                Robolectric.buildActivity(DeviceGuideActivity.class).setup();
        DeviceGuideActivity activity = controller.get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertNotNull(content.getChildAt(0));
        assertFalse(activity.isFinishing());

        long now = SystemClock.uptimeMillis();
        // A single down event, with no matching up, is enough to finish the screen.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0);
        activity.getWindow().getDecorView().dispatchTouchEvent(down);

        assertTrue(activity.isFinishing());
    }
}
