/*
 * Runs Sigmob reward videos through AdPositions after initialising the SDK before each test with
 * an app id and APP_KEY. Sources with property 5 bid: the worker posts a request to BID_PATH,
 * loads the ad when the answer has a price, and hands on to the next source when it does not.
 * Notices, a RewardVideoAdWorker3 built by hand, exposes the win and loss notice URLs. Those URLs
 * let the test check that the price they carry is AES-encrypted with APP_KEY.
 */
package com.obraren.sceneadsdk.sigmobcore;

import static com.quavafen.stepaward.Backend.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.core.AdPositions;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import backend.BackendStandIn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.AesUtil;
import unnamed.RewardVideoAdWorker3;

@RunWith(RobolectricTestRunner.class)
public class SigmobAdTest extends AdPositions {

    /**
     * Used both to initialise the SDK and to compute the expected encrypted prices; its 16
     * characters match an AES-128 key length.
     */
    private static final String APP_KEY = "0123456789abcdef";

    /** The bid request's path: the backend's host and the request's hidden service and function. */
    private static final String BID_PATH = "/";

    @Before
    public void initSigmob() {
        // The bid request's app.id is taken from the sigmobAppId set here.
        SceneAdSdk.init(RuntimeEnvironment.getApplication(),
                SceneAdParams.builder().sigmobAppId("sigmob-app").sigmobAppKey(APP_KEY).build());
    }

    /**
     * In these tests property 0 is a plain source and 5 a bidding one; each source has an ecpm of
     * 3.0.
     */
    private static JSONObject sigmob(int adType, String adId, int property) throws Exception {
        return new JSONObject().put("adPlatform", "Sigmob").put("adType", adType).put("adId", adId)
                .put("ecpm", 3.0).put("property", property);
    }

    /**
     * The price is a string placed at seatbid[0].bid[0], next to win and loss notice URLs.
     */
    private static JSONObject bid(String price) throws Exception {
        JSONObject bid = new JSONObject().put("price", price)
                .put("nurl", "http://127.0.0.1/win").put("lurl", "http://127.0.0.1/loss");
        return new JSONObject().put("bidid", "bid-1")
                .put("seatbid", new JSONArray().put(new JSONObject().put("bid", new JSONArray().put(bid))));
    }

    private AdWorker playsThroughWithItsReward(String positionId) throws Exception {
        AdWorker worker = playThrough(positionId);
        // Unlike some other platforms, no "stimulated" event appears between video and reward.
        assertEquals(List.of("loaded", "showed", "video", "reward", "closed"), events);
        return worker;
    }

    @Test
    public void rewardVideoOfASigmobPositionPlaysThrough() throws Exception {
        position("sigmob-reward", sigmob(2, "s-901", 0));
        AdWorker worker = playsThroughWithItsReward("sigmob-reward");
        // its video is spent: a second show tells the screen that it failed
        worker.show(activity);
        assertEquals("show failed", events.get(events.size() - 1));
    }

    @Test
    public void aBiddingSourceAsksTheBackendForItsPriceThenLoadsTheBidAd() throws Exception {
        position("sigmob-bid", sigmob(2, "s-902", 5));
        backend.put(BID_PATH, bid("12.5"));
        playsThroughWithItsReward("sigmob-bid");
        // The first request to BID_PATH is read; its imp[0].placementid must be the source's adId
        // and app.id must be the SDK's app id.
        BackendStandIn.Received request = backend.received().stream()
                .filter(r -> r.path.equals(BID_PATH)).findFirst().orElseThrow();
        JSONObject body = new JSONObject(request.body);
        assertEquals("s-902", body.getJSONArray("imp").getJSONObject(0).getString("placementid"));
        assertEquals("sigmob-app", body.getJSONObject("app").getString("id"));
    }

    @Test
    public void aBidWithoutPriceHandsOnToTheNextSource() throws Exception {
        position("sigmob-nobid", sigmob(2, "s-903", 5), sigmob(2, "s-904", 0));
        // An answer with nbr and no seatbid has no price, so the plain second source s-904 plays
        // through, and the listener never hears of the first source's failure.
        backend.put(BID_PATH, new JSONObject().put("bidid", "bid-2").put("nbr", "2"));
        playsThroughWithItsReward("sigmob-nobid");
    }

    @Test
    public void theWinAndLossNoticesCarryTheEncryptedPrice() throws Exception {
        backend.put(BID_PATH, bid("12.5"));
        Notices winner = notices("s-905");
        winner.load();
        awaitMain(() -> events.contains("loaded"));
        winner.show(activity);
        // Price "12.5" becomes "1250" in the win notice, that is 12.5 × 100 as a whole number,
        // before encryption.
        assertTrue(winner.notice(), winner.notice().contains(AesUtil.aesEncrypt(APP_KEY, "1250")));

        // Clearing lets the wait below match the losing worker's own "failed".
        events.clear();
        Notices loser = notices("");
        loser.load();
        awaitMain(() -> events.contains("failed"));
        // The loss notice carries the same price written as "1250.0", so the two notices format it
        // differently.
        assertTrue(loser.loss(), loser.loss().contains(AesUtil.aesEncrypt(APP_KEY, "1250.0")));
    }

    /** A bidding reward video whose notice URLs the test reads. */
    private Notices notices(String adId) throws Exception {
        // Built directly rather than through position(), so the test holds the worker itself and
        // can read its URLs.
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform("Sigmob");
        item.setAdType(2);
        item.setAdId(adId);
        item.setProperty(5);
        return new Notices(activity, item, recorder());
    }

    /**
     * Reads the noticeUrl and lossUrl fields that RewardVideoAdWorker3 sets while bidding.
     */
    private static final class Notices extends RewardVideoAdWorker3 {

        Notices(Activity activity, PositionConfigBean.PositionConfigItem item, IAdListener listener) {
            super(activity, new SigmobSource(), item, listener, new AdWorkerParams(), "notices");
        }

        String notice() {
            return noticeUrl;
        }

        String loss() {
            return lossUrl;
        }
    }
}
