package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ROI event of a shown ad, as the event log sends it: the ad's data with the app's key and
 * the revenue it brings (its eCPM per one showing).
 */
public final class AdEvent2 {
    private final AdEvent ad;

    private AdEvent2(AdEvent ad) {
        this.ad = ad;
    }

    public static AdEvent2 forAd(AdEvent ad) {
        return new AdEvent2(ad);
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("statistics_key", StatisticsConfig.statisticsKey)
                    .put("ad_position", ad.getPositionId())
                    .put("ad_source", ad.getSource())
                    .put("ad_placement", ad.getPlacementId())
                    .put("ad_type", ad.getAdType())
                    .put("ecpm", ad.getEcpm())
                    .put("revenue", ad.getEcpm() / 1000d)
                    .put("ad_session", ad.getSessionId());
        } catch (JSONException e) {
            Logger2.error("UROIStatsSdk", "toJson", "exception", e);
        }
        return json;
    }
}
