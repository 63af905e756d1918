package com.obraren.sceneadsdk.adcore.core;

import static com.quavafen.stepaward.Backend.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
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

/** Positions whose sources are Meishu and iQiyi, through the AdWorker as a screen uses it. */
@RunWith(RobolectricTestRunner.class)
public class MeishuIqiyiAdWorkerTest {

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

    private static JSONObject source(String platform, int adType, String adId) throws Exception {
        return new JSONObject().put("adPlatform", platform).put("adType", adType).put("adId", adId).put("ecpm", 8.0);
    }

    private AdWorker load(String position, AdWorkerParams params) throws Exception {
        AdWorker worker = new AdWorker(activity, new SceneAdRequest(position), params, new SimpleAdListener() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String msg) { events.add("failed"); }
            @Override public void onAdShowed() { events.add("showed"); }
            @Override public void onAdShowFailed() { events.add("show failed"); }
            @Override public void onAdClosed() { events.add("closed"); }
            @Override public void onRewardFinish() { events.add("reward"); }
        });
        worker.load();
        awaitMain(() -> !events.isEmpty());
        return worker;
    }

    @Test
    public void meishuRewardVideoPlaysThroughAndRewards() throws Exception {
        position("meishu-reward", source("Meishu", 2, "ms-1"));
        AdWorker worker = load("meishu-reward", new AdWorkerParams());
        worker.show(activity);
        awaitMain(() -> events.contains("closed"));
        assertEquals(List.of("loaded", "showed", "reward", "closed"), events);
    }

    @Test
    public void iqiyiBannerGoesIntoTheContainer() throws Exception {
        position("iqiyi-banner", source("Iqiyi", 5, "qy-1"));
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        AdWorker worker = load("iqiyi-banner", params);
        worker.show(activity);
        assertEquals(1, container.getChildCount());
        awaitMain(() -> events.contains("showed"));
        assertEquals(List.of("loaded", "showed"), events);
    }

    @Test
    public void aFailedIqiyiLoadHandsOnToTheNextSource() throws Exception {
        position("iqiyi-splash", source("Iqiyi", 7, ""), source("Meishu", 5, "ms-2"));
        AdWorker worker = load("iqiyi-splash", new AdWorkerParams());
        assertEquals(List.of("loaded"), events);
        assertTrue(worker.isReady());
    }
}
