package com.obraren.sceneadsdk.mobvistacore;

import static com.quavafen.stepaward.Backend.awaitMain;
import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import com.obraren.sceneadsdk.adcore.core.AdPositions;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MintegralAdTest extends AdPositions {

    private void position(String id, int adType, String adId) throws Exception {
        position(id, source("Mintegral", adType, adId));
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
