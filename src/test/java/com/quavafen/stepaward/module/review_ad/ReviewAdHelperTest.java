/*
 * Checks ReviewAdHelper under Robolectric. With the review-mode preference set, it puts one banner
 * into its container, makes the layout visible, swaps in a new banner on each loadBannerAd and
 * leaves the container empty after destroy. Without the preference it adds no view and asks the
 * backend for no position config. Positions, the activity and the backend come from the inherited
 * AdPositions setup.
 */
package com.quavafen.stepaward.module.review_ad;

import static com.quavafen.stepaward.Backend.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.view.View;
import android.widget.FrameLayout;

import com.obraren.sceneadsdk.adcore.core.AdPositions;
import com.obraren.tool.utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ReviewAdHelperTest extends AdPositions {

    @org.junit.After
    public void emptyThePool() {
        // Runs after every test so that a loader cached by one test is not served to the next.
        unnamed.AdCachePool.getInstance().clearLoaders("");
    }

    @Test
    public void inReviewModeTheBannerGoesIntoItsContainerAndIsRefreshedUntilDestroyed() throws Exception {
        PrefsUtils.putBoolean("app_review_mode", true);
        // the review positions are hidden: both ask for the empty position
        position("", source("CSJ", 4, "902"));
        FrameLayout container = new FrameLayout(activity);
        FrameLayout layout = new FrameLayout(activity);
        layout.setVisibility(View.GONE);
        ReviewAdHelper helper = new ReviewAdHelper(activity, container, layout);

        helper.start();
        awaitMain(() -> container.getChildCount() == 1);
        assertEquals(View.VISIBLE, layout.getVisibility());
        View first = container.getChildAt(0);

        helper.loadBannerAd();
        // Waiting for a different child, not just for one child, shows the second load replaced
        // the first banner instead of leaving it in place.
        awaitMain(() -> container.getChildCount() == 1 && container.getChildAt(0) != first);
        assertNotSame(first, container.getChildAt(0));

        helper.destroy();
        // The sleep gives background work started before destroy time to post to the main looper,
        // and idling then runs those posts before the children are counted.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void outsideReviewModeNoAdLoads() throws Exception {
        position("", source("CSJ", 4, "902"));
        FrameLayout container = new FrameLayout(activity);
        ReviewAdHelper helper = new ReviewAdHelper(activity, container, new FrameLayout(activity));
        helper.start();
        helper.loadPopupAd();
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(0, container.getChildCount());
        // Counts only requests on the position-config route, so zero means the helper never asked
        // for a position.
        assertEquals(0, backend.received().stream().filter(r -> r.path.contains("ad-config/position/")).count());
    }
}
