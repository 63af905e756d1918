/*
 * Runs Kuaishou positions through the AdPositions helpers, where position registers a position id
 * with its sources in order and events records the listener's callbacks in order. The reward video
 * is played through with playThrough. The feed and native ads are loaded with a FrameLayout on
 * screen as the banner container and then shown. The native case lists a source whose id is empty
 * ahead of a valid one, so the second source serves the ad.
 */
package com.obraren.sceneadsdk.kuaishoucore;

import static com.quavafen.stepaward.Backend.awaitMain;
import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import com.obraren.sceneadsdk.adcore.core.AdPositions;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Kuaishou's positions through the app's AdWorker, AdLoaderFactory6 and its loaders. */
@RunWith(RobolectricTestRunner.class)
public class KuaiShouAdTest extends AdPositions {

    /**
     * adType as the tests use it: 1 for the reward video, 4 for the feed, 3 for the native ad.
     */
    private static JSONObject kuaiShou(int adType, String adId) throws Exception {
        return source("KuaiShou", adType, adId);
    }

    /**
     * The container becomes the activity's content so the ad view lands in a view that is on
     * screen.
     */
    private FrameLayout containerOnScreen(AdWorkerParams params) {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        params.setBannerContainer(container);
        return container;
    }

    @Test
    public void rewardVideoPlaysThrough() throws Exception {
        position("ks-reward", kuaiShou(1, "5001"));
        playThrough("ks-reward");
        // A played-through reward video reports these six events in exactly this order.
        assertEquals(List.of("loaded", "showed", "video", "stimulated", "reward", "closed"), events);
    }

    @Test
    public void feedAdGoesIntoTheContainerAndIsSeen() throws Exception {
        position("ks-feed", kuaiShou(4, "5002"));
        AdWorkerParams params = new AdWorkerParams();
        FrameLayout container = containerOnScreen(params);
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("ks-feed"), params, recorder());
        worker.load();
        awaitMain(() -> events.contains("loaded"));
        worker.show(activity);
        awaitMain(() -> events.contains("showed"));
        // Showing adds exactly one ad view to the container.
        assertEquals(1, container.getChildCount());
        assertEquals(List.of("loaded", "showed"), events);
    }

    @Test
    public void aPlacementIdThatIsNoNumberFailsOverToTheNativeAd() throws Exception {
        // The first source's empty id fails, and the listener never hears of it: events hold only
        // the second source's load and show.
        position("ks-native", kuaiShou(3, ""), kuaiShou(3, "5003"));
        AdWorkerParams params = new AdWorkerParams();
        FrameLayout container = containerOnScreen(params);
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("ks-native"), params, recorder());
        worker.load();
        awaitMain(() -> events.contains("loaded"));
        worker.show(activity);
        // The child count is checked right after show without waiting, so the native ad is placed
        // synchronously.
        assertEquals(1, container.getChildCount());
        assertEquals(List.of("loaded", "showed"), events);
    }
}
