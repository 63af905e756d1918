/*
 * Opens RedPacketResultDialog as an activity against a local backend that answers the reward claim
 * and one ad config, and drives its countdown with Robolectric's main looper. The first test opens
 * a WebPageActivity beforehand so that closing the screen has a web view to message. It waits for
 * the claimed amount, reads the claim body the backend received, waits for the ad to fill its
 * layout, and clicks close. The second test makes the ad config fail with 500. It checks that the
 * progress bar advances on the looper's clock and that the double step appears once enough time
 * has passed.
 */
package com.quavafen.stepaward.module.dialog.newUser.redpacket;

import static com.quavafen.stepaward.Backend.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.obraren.sceneadsdk.base.web.WebPageActivity;
import com.quavafen.stepaward.databinding.ActivityRedPacketResultBinding;

import backend.BackendStandIn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RedPacketResultDialogTest {

    /**
     * Started fresh in startBackend and closed in stopBackend, so no test sees another's
     * registered answers or received requests.
     */
    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStandIn.start(0);
        backend.put("new-user/red-packet-reward", new JSONObject().put("rewardCoid", "0.88").put("surplusAdNum", 3));
        // the screen's ad positions are hidden: they all ask for the empty position
        backend.put("ad-config/position/", new JSONObject().put("positionId", "").put("adConfig", new JSONArray()
                .put(new JSONObject().put("adPlatform", "CSJ").put("adType", 4).put("adId", "902").put("ecpm", 8.0))));
    }

    @After
    public void stopBackend() {
        backend.close();
        // the screen's unshown interstitial waits in the ad pool for the next screen of its position
        unnamed.AdCachePool.getInstance().clearLoaders("");
    }

    /**
     * The extra's value "0.30" becomes both redPacketValue and ecpm on the screen, as the first
     * test asserts.
     */
    private ActivityController<RedPacketResultDialog> open() {
        // the extras' keys are hidden: all of them are one key
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedPacketResultDialog.class).putExtra("", "0.30");
        return Robolectric.buildActivity(RedPacketResultDialog.class, intent).setup();
    }

    /**
     * The binding is given the root view of the window that holds red_packet_tv_amount, so every
     * view of the screen's layout can be reached through it.
     */
    private static ActivityRedPacketResultBinding binding(RedPacketResultDialog screen) {
        return ActivityRedPacketResultBinding.bind(screen.findViewById(android.R.id.content)
                .getRootView().findViewById(com.quavafen.stepaward.R.id.red_packet_tv_amount).getRootView());
    }

    @Test
    public void theScreenClaimsTheRewardShowsItCountsDownAndShowsItsAd() throws Exception {
        WebPageActivity page = Robolectric.buildActivity(WebPageActivity.class,
                new Intent().putExtra(WebPageActivity.EXTRA_HTML_URL, backend.url() + "page")).setup().get();
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        RedPacketResultDialog screen = open().get();
        assertEquals("0.30", screen.redPacketValue);
        assertEquals("0.30", screen.ecpm);
        ActivityRedPacketResultBinding views = binding(screen);

        // The amount text changes from the extra's 0.30 to the backend's rewardCoid 0.88 only
        // after the claim is answered, so this wait also proves that the claim was sent.
        awaitMain(() -> "0.88".equals(views.redPacketTvAmount.getText()));
        // The body of the first request to the claim path is parsed as JSON. Only its ecpm, taken
        // from the extra, and its doubleFlag are checked.
        JSONObject claim = new JSONObject(backend.received().stream()
                .filter(r -> r.path.equals("new-user/red-packet-reward")).findFirst().get().body);
        assertEquals("0.30", claim.getString("ecpm"));
        assertEquals(0, claim.getInt("doubleFlag"));

        // A single child in the ad layout means the ad configured in startBackend was rendered.
        awaitMain(() -> views.redPacketLayoutAd.getChildCount() == 1);
        assertEquals(View.VISIBLE, views.redPacketLayoutAd.getVisibility());
        // the ad showed: the countdown ends and the next step (double the reward) is offered
        assertEquals(View.GONE, views.redPacketGroupLoading.getVisibility());
        assertEquals(View.VISIBLE, views.redPacketGroupDouble.getVisibility());
        assertEquals(View.VISIBLE, views.redPacketIvClose.getVisibility());

        // closing tells the open web page of the red packet (not doubled)
        views.redPacketIvClose.performClick();
        assertTrue(screen.isFinishing());
        // The screen finishes at once, but the message to the web view arrives through the main
        // looper, which must run before the last evaluated script is read.
        ShadowLooper.idleMainLooper();
        String script = Shadows.shadowOf(webView).getLastEvaluatedJavascript();
        // Only the call to onWebPageMessage with a JSON object text containing ":1}" is checked;
        // the script's other fields are not compared.
        assertTrue(script, script.startsWith("onWebPageMessage(\"\",\"{") && script.contains(":1}"));
    }

    @Test
    public void withoutAnAdTheCountdownRunsAndWithdrawCloses() throws Exception {
        // Replaces the ad config answer registered in startBackend with a 500 error, so the screen
        // has no ad to show.
        backend.fail("ad-config/position/", 500, "no ads");
        RedPacketResultDialog screen = open().get();
        ActivityRedPacketResultBinding views = binding(screen);
        int start = views.redPacketLayoutPb.getProgress();
        // Idling with a duration moves the looper's clock one second ahead and runs what falls
        // due, so the progress bar advances without real waiting.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(views.redPacketLayoutPb.getProgress() > start);
        assertEquals(View.VISIBLE, views.redPacketGroupLoading.getVisibility());

        // Five more seconds of looper time, six in all, take the countdown to its end, after which
        // the double group shows even without an ad.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, views.redPacketGroupDouble.getVisibility());

        views.redPacketTvWithdraw.performClick();
        assertTrue(screen.isFinishing());
    }
}
