/*
 * Runs Mintegral positions through AdPositions: a native feed is loaded, shown into a container
 * and clicked, and an interstitial is played through, with events recording the callbacks in
 * order. The private position overload builds the single Mintegral source from an ad type and id.
 */
package com.obraren.sceneadsdk.mobvistacore;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import com.obraren.sceneadsdk.adcore.core.AdPositions;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;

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
        // Ad type 4 is used for the feed and 3 for the interstitial.
        position("mb-feed", 4, "mb-701");
        AdWorkerParams params = new AdWorkerParams();
        FrameLayout container = new FrameLayout(activity);
        // The container is never attached to the activity, yet show still adds the ad view to it.
        params.setBannerContainer(container);
        load("mb-feed", params).show(activity);
        assertEquals(1, container.getChildCount());
        // Clicking the shown ad view records "clicked" after "showed".
        container.getChildAt(0).performClick();
        assertEquals(List.of("loaded", "showed", "clicked"), events);
    }

    @Test
    public void anInterstitialLoadsShowsAndCloses() throws Exception {
        position("mb-interstitial", 3, "mb-702");
        playThrough("mb-interstitial");
        assertEquals(List.of("loaded", "showed", "closed"), events);
    }
}
