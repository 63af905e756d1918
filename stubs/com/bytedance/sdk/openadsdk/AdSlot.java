/*
 * Stand-in for the CSJ (Pangle) ad SDK, a closed ad service that can't be had here: just the members the
 * app's loaders call. A load answers on the main thread with a stand-in ad (a placeholder view); a
 * placement with no code id fails as the network would.
 */
package com.bytedance.sdk.openadsdk;

public final class AdSlot {

    private final String codeId;

    private final String bid;

    private AdSlot(Builder builder) {
        codeId = builder.codeId;
        bid = builder.bid;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getBidAdm() {
        return bid;
    }

    public static final class Builder {

        private String codeId;

        private String bid;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setNativeAdType(int type) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder withBid(String bid) {
            this.bid = bid;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
