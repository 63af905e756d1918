package com.obraren.sceneadsdk.adcore.core;

import static com.quavafen.stepaward.Backend.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import backend.BackendStandIn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdWorkerTest {

    private BackendStandIn backend;

    private Activity activity;

    private final List<String> events = new ArrayList<>();

    @Before
    public void start() throws Exception {
        backend = BackendStandIn.start(0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stop() {
        backend.close();
    }

    private void position(String id, JSONObject... sources) throws Exception {
        JSONArray items = new JSONArray();
        for (JSONObject source : sources) {
            items.put(source);
        }
        backend.put("ad-config/position/" + id, new JSONObject().put("positionId", id).put("adConfig", items));
    }

    private static JSONObject csj(int adType, String adId) throws Exception {
        return new JSONObject().put("adPlatform", "CSJ").put("adType", adType).put("adId", adId).put("ecpm", 12.5);
    }

    private IAdListener recorder() {
        return new com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String msg) { events.add("failed"); }
            @Override public void onAdShowed() { events.add("showed"); }
            @Override public void onAdClosed() { events.add("closed"); }
            @Override public void onVideoFinish() { events.add("video"); }
            @Override public void onRewardFinish() { events.add("reward"); }
        };
    }

    @Test
    public void rewardVideoLoadsFromItsSourceAndPlaysThrough() throws Exception {
        position("reward", csj(2, "901"));
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("reward"), new AdWorkerParams(), recorder());
        worker.load();
        awaitMain(() -> events.contains("loaded"));
        worker.show(activity);
        awaitMain(() -> events.contains("closed"));
        assertEquals(List.of("loaded", "showed", "video", "reward", "closed"), events);
    }

    @Test
    public void aFailedSourceHandsOnToTheNextAndTheFeedGoesIntoTheContainer() throws Exception {
        position("feed", csj(4, ""), csj(4, "902"));
        AdWorkerParams params = new AdWorkerParams();
        FrameLayout container = new FrameLayout(activity);
        params.setBannerContainer(container);
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("feed"), params, recorder());
        worker.load();
        awaitMain(() -> events.contains("loaded"));
        worker.show(activity);
        assertEquals(1, container.getChildCount());
        assertEquals(List.of("loaded", "showed"), events);
    }

    @Test
    public void aLoadedAdWaitsInThePoolForTheNextScreenUntilShownOrExpired() throws Exception {
        position("pooled", csj(2, "903"));
        new AdWorker(activity, new SceneAdRequest("pooled"), new AdWorkerParams(), recorder()).load();
        awaitMain(() -> events.contains("loaded"));
        AdWorker second = new AdWorker(activity, new SceneAdRequest("pooled"), new AdWorkerParams(), recorder());
        second.load();
        assertEquals(List.of("loaded", "loaded"), events);
        assertEquals(1, backend.received().size());
        second.show(activity);
        assertEquals(null, unnamed.AdCachePool.getInstance().pollCachedLoader("pooled"));

        new AdWorker(activity, new SceneAdRequest("pooled"), new AdWorkerParams(), recorder()).load();
        awaitMain(() -> unnamed.AdCachePool.getInstance().pollCachedLoader("pooled") != null);
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMinutes(31));
        assertEquals(null, unnamed.AdCachePool.getInstance().pollCachedLoader("pooled"));
    }

    @Test
    public void aShownAdsPriceComesFromThePriceTableAndAddsToTheDaysRevenue() throws Exception {
        position("priced", csj(2, "904").put("ecpm", 0).put("positionType", 5));
        backend.put("ad-config/prices", new JSONObject().put("typePrices",
                new JSONArray().put(new JSONObject().put("type", 5).put("price", "40"))));
        java.math.BigDecimal before = unnamed.AdRevenueCache.getInstance().getArpu();
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("priced"), new AdWorkerParams(), recorder());
        worker.load();
        awaitMain(() -> events.contains("loaded"));
        worker.show(activity);
        awaitMain(() -> unnamed.AdRevenueCache.getInstance().getArpu().compareTo(before) != 0);
        assertEquals(0, new java.math.BigDecimal("4").compareTo(unnamed.AdRevenueCache.getInstance().getArpu().subtract(before)));
    }

    @Test
    public void aPositionThatNoSourceFillsFails() throws Exception {
        position("empty", csj(4, ""), new JSONObject().put("adPlatform", "none").put("adType", 4));
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("empty"), new AdWorkerParams(), recorder());
        worker.load();
        awaitMain(() -> !events.isEmpty());
        assertEquals(List.of("failed"), events);
        assertTrue(!worker.isReady());
    }
}
