/*
 * Each test registers a single position, loads it through the base class, then shows the ad and
 * compares the recorded listener events with the order expected for that network and ad type.
 */
package com.obraren.sceneadsdk.adcore.core;

import static com.quavafen.stepaward.Backend.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Positions whose sources are Meishu and iQiyi, through the AdWorker as a screen uses it. */
@RunWith(RobolectricTestRunner.class)
public class MeishuIqiyiAdWorkerTest extends AdPositions {

    @Test
    public void meishuRewardVideoPlaysThroughAndRewards() throws Exception {
        position("meishu-reward", source("Meishu", 2, "ms-1"));
        AdWorker worker = load("meishu-reward", new AdWorkerParams());
        worker.show(activity);
        awaitMain(() -> events.contains("closed"));
        // Meishu's order puts the reward before stimulate, whereas the CSJ reward test expects the
        // opposite.
        assertEquals(List.of("loaded", "showed", "reward", "stimulated", "closed"), events);
    }

    @Test
    public void iqiyiBannerGoesIntoTheContainer() throws Exception {
        position("iqiyi-banner", source("Iqiyi", 5, "qy-1"));
        FrameLayout container = new FrameLayout(activity);
        // The container is made the screen's content, so the banner is added to a view that is
        // attached to the screen.
        activity.setContentView(container);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        AdWorker worker = load("iqiyi-banner", params);
        worker.show(activity);
        // The banner view is added as soon as show is called, but the "showed" event arrives
        // later, hence the wait after the child count check.
        assertEquals(1, container.getChildCount());
        awaitMain(() -> events.contains("showed"));
        assertEquals(List.of("loaded", "showed"), events);
    }

    @Test
    public void aFailedIqiyiLoadHandsOnToTheNextSource() throws Exception {
        position("iqiyi-splash", source("Iqiyi", 7, ""), source("Meishu", 5, "ms-2"));
        AdWorker worker = load("iqiyi-splash", new AdWorkerParams());
        // load returns at the first event; it is "loaded", from the Meishu source, and no "failed"
        // from the Iqiyi source with its empty adId reaches the listener.
        assertEquals(List.of("loaded"), events);
        assertTrue(worker.isReady());
    }
}
