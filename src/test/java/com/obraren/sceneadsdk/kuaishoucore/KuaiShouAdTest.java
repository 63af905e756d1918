package com.obraren.sceneadsdk.kuaishoucore;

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

/** Kuaishou's positions through the app's AdWorker, AdLoaderFactory6 and its loaders. */
@RunWith(RobolectricTestRunner.class)
public class KuaiShouAdTest {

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

    private static JSONObject kuaiShou(int adType, String adId) throws Exception {
        return new JSONObject().put("adPlatform", "KuaiShou").put("adType", adType).put("adId", adId).put("ecpm", 8.0);
    }

    private IAdListener recorder() {
        return new SimpleAdListener() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String msg) { events.add("failed"); }
            @Override public void onAdShowed() { events.add("showed"); }
            @Override public void onAdClosed() { events.add("closed"); }
            @Override public void onVideoFinish() { events.add("video"); }
            @Override public void onStimulateSuccess() { events.add("stimulated"); }
            @Override public void onRewardFinish() { events.add("reward"); }
        };
    }

    private FrameLayout containerOnScreen(AdWorkerParams params) {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        params.setBannerContainer(container);
        return container;
    }

    @Test
    public void rewardVideoPlaysThrough() throws Exception {
        position("ks-reward", kuaiShou(1, "5001"));
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("ks-reward"), new AdWorkerParams(), recorder());
        worker.load();
        awaitMain(() -> events.contains("loaded"));
        worker.show(activity);
        awaitMain(() -> events.contains("closed"));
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
        assertEquals(1, container.getChildCount());
        assertEquals(List.of("loaded", "showed"), events);
    }

    @Test
    public void aPlacementIdThatIsNoNumberFailsOverToTheNativeAd() throws Exception {
        position("ks-native", kuaiShou(3, ""), kuaiShou(3, "5003"));
        AdWorkerParams params = new AdWorkerParams();
        FrameLayout container = containerOnScreen(params);
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("ks-native"), params, recorder());
        worker.load();
        awaitMain(() -> events.contains("loaded"));
        worker.show(activity);
        assertEquals(1, container.getChildCount());
        assertEquals(List.of("loaded", "showed"), events);
    }
}
