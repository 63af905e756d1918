package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Mintegral's answer to a server-to-server bid (OpenRTB): the bid's id, the reason of no bid, and
 * per seat its offers with their price and notice URLs.
 */
public class AdResponse {

    @JSONField(name = "id")
    public String id;

    @JSONField(name = "nbr")
    public String code;

    @JSONField(name = "seatbid")
    public List<AdResponseItem> items;

    public static class AdResponseItem {

        @JSONField(name = "bid")
        public List<AdResponseOffer> offers;

        public static class AdResponseOffer {

            @JSONField(name = "price")
            public String price;

            /** Told when the offer's ad wins. */
            @JSONField(name = "nurl")
            public String landingUrl;

            /** Told when the offer's ad loses. */
            @JSONField(name = "lurl")
            public String notifyUrl;
        }
    }
}
