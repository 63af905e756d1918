/*
 * Stand-in for the iQiyi ad SDK (sspsdk), a closed ad service that can't be had here: just the members
 * the app's loaders call. A load answers on the main thread with a stand-in ad (a placeholder view);
 * a slot with no code id fails as the network would.
 */
package com.mcto.sspsdk;

/** What a load asks for: the code id and the kind's options. */
public final class QyAdSlot {

    private final Builder builder;

    private QyAdSlot(Builder builder) {
        this.builder = builder;
    }

    public static Builder newQySplashAdSlot() {
        return new Builder();
    }

    public static Builder newQyBannerAdSlot() {
        return new Builder();
    }

    public static Builder newQyRollAdSlot() {
        return new Builder();
    }

    String getCodeId() {
        return builder.codeId;
    }

    int getSplashLogo() {
        return builder.splashLogo;
    }

    public static final class Builder {

        private String codeId;

        private boolean supportPreRequest;

        private int splashLogo;

        private int timeout;

        private QyBannerStyle bannerStyle;

        private boolean supportNegativeFeedback;

        private int adDuration;

        public Builder codeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder supportPreRequest(boolean supportPreRequest) {
            this.supportPreRequest = supportPreRequest;
            return this;
        }

        public Builder splashLogo(int splashLogo) {
            this.splashLogo = splashLogo;
            return this;
        }

        public Builder timeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder bannerStyle(QyBannerStyle bannerStyle) {
            this.bannerStyle = bannerStyle;
            return this;
        }

        public Builder supportNegativeFeedback(boolean supportNegativeFeedback) {
            this.supportNegativeFeedback = supportNegativeFeedback;
            return this;
        }

        public Builder adDuration(int adDuration) {
            this.adDuration = adDuration;
            return this;
        }

        public QyAdSlot build() {
            return new QyAdSlot(this);
        }
    }
}
