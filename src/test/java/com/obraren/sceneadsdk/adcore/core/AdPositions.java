package com.obraren.sceneadsdk.adcore.core;

import static com.quavafen.stepaward.Backend.awaitMain;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import backend.BackendStandIn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of the ad tests: a backend stand-in that answers the positions' configs, a screen, and
 * the events a screen's listener hears, in order.
 */
public abstract class AdPositions {

    protected BackendStandIn backend;

    protected Activity activity;

    protected final List<String> events = new ArrayList<>();

    @Before
    public void startBackendAndScreen() throws Exception {
        backend = BackendStandIn.start(0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopBackend() {
        backend.close();
    }

    /** The position's config: its sources in order. */
    protected void position(String id, JSONObject... sources) throws Exception {
        JSONArray items = new JSONArray();
        for (JSONObject source : sources) {
            items.put(source);
        }
        backend.put("ad-config/position/" + id, new JSONObject().put("positionId", id).put("adConfig", items));
    }

    protected static JSONObject source(String platform, int adType, String adId) throws Exception {
        return new JSONObject().put("adPlatform", platform).put("adType", adType).put("adId", adId).put("ecpm", 8.0);
    }

    /** A screen's AdWorker of the position, loaded: its first event has come. */
    protected AdWorker load(String position, AdWorkerParams params) throws Exception {
        AdWorker worker = new AdWorker(activity, new SceneAdRequest(position), params, recorder());
        worker.load();
        awaitMain(() -> !events.isEmpty());
        return worker;
    }

    /** Loads the position's ad and shows it until it closes. */
    protected AdWorker playThrough(String position) throws Exception {
        AdWorker worker = load(position, new AdWorkerParams());
        worker.show(activity);
        awaitMain(() -> events.contains("closed"));
        return worker;
    }

    /** A listener that writes down each event. */
    protected IAdListener recorder() {
        return new SimpleAdListener() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String msg) { events.add("failed"); }
            @Override public void onAdShowed() { events.add("showed"); }
            @Override public void onAdShowFailed() { events.add("show failed"); }
            @Override public void onAdClicked() { events.add("clicked"); }
            @Override public void onAdClosed() { events.add("closed"); }
            @Override public void onVideoFinish() { events.add("video"); }
            @Override public void onStimulateSuccess() { events.add("stimulated"); }
            @Override public void onRewardFinish() { events.add("reward"); }
        };
    }
}
