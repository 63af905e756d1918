/*
 * Exercises AdWorker through the AdPositions base, which supplies the backend, a screen and the
 * ordered list of listener events. Each test registers a position's sources, loads a worker, and
 * checks the recorded events. Depending on the test, it also checks where a shown ad is placed,
 * what the shared AdCachePool still holds for the position, or the day's revenue in
 * AdRevenueCache.
 */
package com.obraren.sceneadsdk.adcore.core;

import static com.quavafen.stepaward.Backend.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdWorkerTest extends AdPositions {

    /**
     * Every source built here carries eCPM 8.0 from source unless a test overrides it.
     */
    private static JSONObject csj(int adType, String adId) throws Exception {
        return source("CSJ", adType, adId);
    }

    @Test
    public void rewardVideoLoadsFromItsSourceAndPlaysThrough() throws Exception {
        position("reward", csj(2, "901"));
        playThrough("reward");
        // For a CSJ reward video, video end, stimulate and reward all come before close.
        assertEquals(List.of("loaded", "showed", "video", "stimulated", "reward", "closed"), events);
    }

    @Test
    public void aFailedSourceHandsOnToTheNextAndTheFeedGoesIntoTheContainer() throws Exception {
        // The first source has an empty adId and does not fill; the expected events hold no
        // "failed", so the fallback to the second source stays hidden from the listener.
        position("feed", csj(4, ""), csj(4, "902"));
        AdWorkerParams params = new AdWorkerParams();
        FrameLayout container = new FrameLayout(activity);
        // The banner container is where show puts the feed view, which makes the child count 1.
        params.setBannerContainer(container);
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("feed"), params, recorder());
        worker.load();
        awaitMain(() -> events.contains("loaded"));
        worker.show(activity);
        assertEquals(1, container.getChildCount());
        assertEquals(List.of("loaded", "showed"), events);
    }

    @Test
    public void aLoadedAdWaitsInThePoolForTheNextScreenUntilShownExpiredOrItsScreenCloses() throws Exception {
        position("pooled", csj(2, "903"));
        new AdWorker(activity, new SceneAdRequest("pooled"), new AdWorkerParams(), recorder()).load();
        awaitMain(() -> events.contains("loaded"));
        AdWorker second = new AdWorker(activity, new SceneAdRequest("pooled"), new AdWorkerParams(), recorder());
        second.load();
        assertEquals(List.of("loaded", "loaded"), events);
        assertEquals(1, backend.received().stream().filter(r -> r.path.contains("ad-config/position/")).count());
        second.show(activity);
        // Showing the pooled ad takes it out of the pool for this position.
        assertEquals(null, unnamed.AdCachePool.getInstance().pollCachedLoader("pooled"));

        new AdWorker(activity, new SceneAdRequest("pooled"), new AdWorkerParams(), recorder()).load();
        awaitMain(() -> unnamed.AdCachePool.getInstance().pollCachedLoader("pooled") != null);
        // Once the clock moves 31 minutes ahead, the pool returns nothing for the position.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMinutes(31));
        assertEquals(null, unnamed.AdCachePool.getInstance().pollCachedLoader("pooled"));

        AdWorker left = new AdWorker(activity, new SceneAdRequest("pooled"), new AdWorkerParams(), recorder());
        left.load();
        awaitMain(left::isReady);
        // Destroying a worker whose ad is ready leaves nothing pooled for the position.
        left.destroy();
        assertEquals(null, unnamed.AdCachePool.getInstance().pollCachedLoader("pooled"));
    }

    @Test
    public void aShownAdsPriceComesFromThePriceTableAndAddsToTheDaysRevenue() throws Exception {
        // eCPM 0 makes the price come from the price table by positionType 5; the table's price
        // "40" then gives a revenue of 40 * 100 / 1000 = 4.
        position("priced", csj(2, "904").put("ecpm", 0).put("positionType", 5));
        backend.put("ad-config/prices", new JSONObject().put("typePrices",
                new JSONArray().put(new JSONObject().put("type", 5).put("price", "40"))));
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("priced"), new AdWorkerParams(), recorder());
        worker.load();
        awaitMain(() -> events.contains("loaded"));
        worker.show(activity);
        // the price 40 makes the day's revenue 4 (eCPM x 100 / 1000); the day's date pattern is
        // hidden, so the day's revenue starts anew at each show
        awaitMain(() -> unnamed.AdRevenueCache.getInstance().getArpu().compareTo(new java.math.BigDecimal("4")) == 0);
    }

    @Test
    public void aPositionThatNoSourceFillsFails() throws Exception {
        // Neither source can fill: the first has an empty adId, and the second names platform
        // "none" with no adId. The result is a single "failed" and a worker that is not ready.
        position("empty", csj(4, ""), new JSONObject().put("adPlatform", "none").put("adType", 4));
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("empty"), new AdWorkerParams(), recorder());
        worker.load();
        awaitMain(() -> !events.isEmpty());
        assertEquals(List.of("failed"), events);
        assertTrue(!worker.isReady());
    }
}
