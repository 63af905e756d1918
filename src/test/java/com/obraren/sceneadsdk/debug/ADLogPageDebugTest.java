/*
 * Opens the ad-log debug page from a plain activity, builds the DebugPageActivity from the intent
 * it started, and gathers the page's switches by walking its view tree. The test then checks the
 * starting on/off state of the first three switches. It checks that clicking them flips
 * LogManagement's disable state and what ADLogPageDebug.getEnabledLogs returns. Finally it checks
 * that LogUtils then drops lines under the ad tag while a line under an unrelated tag still
 * reaches the log.
 */
package com.obraren.sceneadsdk.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.obraren.debugtools.DebugPageActivity;
import com.obraren.sceneadsdk.base.log.LogConfigE;
import com.obraren.sceneadsdk.base.log.LogManagement;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ADLogPageDebugTest {

    /**
     * Walks depth-first in child order, so list positions follow the layout; the test's get(0),
     * get(1) and get(2) depend on this order.
     */
    private static void collectSwitches(View view, List<Switch> into) {
        if (view instanceof Switch) {
            into.add((Switch) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectSwitches(group.getChildAt(i), into);
            }
        }
    }

    @Test
    public void thePageListsTheAdLogsAndSwitchesEachOnOrOff() {
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric records the started activity without launching it, so the test reads the
        // intent and builds the page itself.
        new ADLogPageDebug(screen).showDebugPage();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(DebugPageActivity.class.getName(), opened.getComponent().getClassName());
        DebugPageActivity page = Robolectric.buildActivity(DebugPageActivity.class, opened).setup().get();
        List<Switch> switches = new ArrayList<>();
        collectSwitches(page.findViewById(android.R.id.content), switches);

        // The page shows 14 switches in all.
        assertEquals(14, switches.size());
        Switch userTag = switches.get(0);
        Switch adLoad = switches.get(1);
        Switch highEcpm = switches.get(2);
        // A switch's label begins with the log kind's name followed by a newline.
        assertTrue(adLoad.getText().toString().startsWith("AD_LOAD\n"));
        // the kinds on from the start: user tag, ad load, ad source
        assertTrue(userTag.isChecked());
        assertTrue(adLoad.isChecked());
        assertFalse(highEcpm.isChecked());

        // Each click toggles one kind: high ecpm goes from off to on and ad load from on to off,
        // where isDisEnable true means switched off.
        highEcpm.performClick();
        adLoad.performClick();
        assertFalse(LogManagement.getInstance().isDisEnable(LogConfigE.HIGH_ECPM.getValue()));
        assertTrue(LogManagement.getInstance().isDisEnable(LogConfigE.AD_LOAD.getValue()));
        // The stored enabled list reflects both clicks.
        List<LogConfigE> stored = List.of(ADLogPageDebug.getEnabledLogs());
        assertTrue(stored.contains(LogConfigE.HIGH_ECPM));
        assertFalse(stored.contains(LogConfigE.AD_LOAD));

        // the ad core's log lines go quiet; a tag of no kind still writes
        LogUtils.setDebug(true);
        // Clears earlier output so only this test's two lines are counted.
        ShadowLog.clear();
        LogUtils.logd(LogUtils.AD_LOG_TAG, "loaded");
        LogUtils.logd("other", "still written");
        assertTrue(ShadowLog.getLogsForTag(LogUtils.AD_LOG_TAG).isEmpty());
        assertEquals(1, ShadowLog.getLogsForTag("other").size());
        // Debug output is turned back off so the static setting does not leak into later tests.
        LogUtils.setDebug(false);
    }
}
