package com.obraren.sceneadsdk.adcore.ad.data;

import java.util.List;

/**
 * The backend's price tables: a price per network and placement, and a price per position type.
 */
public class AdConfigResponse {

    public List<PriceItem> priceItems;

    public List<TypePrice> typePrices;

    /** A network's (sourceKey) price for one of its placements (priceType). */
    public static class PriceItem implements Comparable<PriceItem> {

        public String sourceKey;

        public String priceType;

        public String price;

        @Override
        public int compareTo(PriceItem other) {
            int bySource = String.valueOf(sourceKey).compareTo(String.valueOf(other.sourceKey));
            return bySource != 0 ? bySource : String.valueOf(priceType).compareTo(String.valueOf(other.priceType));
        }
    }

    /** The price of a position type. */
    public static class TypePrice implements Comparable<TypePrice> {

        public int type;

        public String price;

        @Override
        public int compareTo(TypePrice other) {
            return Integer.compare(type, other.type);
        }
    }
}
