package com.obraren.sceneadsdk.mobvistacore;

import static com.quavafen.stepaward.Backend.awaitMain;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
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
public class MintegralAdTest {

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

    private void position(String id, int adType, String adId) throws Exception {
        JSONObject source = new JSONObject().put("adPlatform", "Mintegral").put("adType", adType).put("adId", adId);
        backend.put("ad-config/position/" + id,
                new JSONObject().put("positionId", id).put("adConfig", new JSONArray().put(source)));
    }

    private IAdListener recorder() {
        return new SimpleAdListener() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String msg) { events.add("failed"); }
            @Override public void onAdShowed() { events.add("showed"); }
            @Override public void onAdClicked() { events.add("clicked"); }
            @Override public void onAdClosed() { events.add("closed"); }
        };
    }

    @Test
    public void aNativeFeedLoadsAndGoesIntoTheContainer() throws Exception {
        position("mb-feed", 4, "mb-701");
        AdWorkerParams params = new AdWorkerParams();
        FrameLayout container = new FrameLayout(activity);
        params.setBannerContainer(container);
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("mb-feed"), params, recorder());
        worker.load();
        awaitMain(() -> !events.isEmpty());
        worker.show(activity);
        assertEquals(1, container.getChildCount());
        container.getChildAt(0).performClick();
        assertEquals(List.of("loaded", "showed", "clicked"), events);
    }

    @Test
    public void anInterstitialLoadsShowsAndCloses() throws Exception {
        position("mb-interstitial", 3, "mb-702");
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("mb-interstitial"), new AdWorkerParams(),
                recorder());
        worker.load();
        awaitMain(() -> !events.isEmpty());
        worker.show(activity);
        awaitMain(() -> events.contains("closed"));
        assertEquals(List.of("loaded", "showed", "closed"), events);
    }
}
