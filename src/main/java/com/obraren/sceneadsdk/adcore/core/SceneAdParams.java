package com.obraren.sceneadsdk.adcore.core;

/**
 * What the app tells the ad SDK at init: its product id and channel, the debug switch and the keys
 * that sign its requests (none unless the app has them).
 */
public final class SceneAdParams {

    private final String prdid;

    private final String channel;

    private final boolean debug;

    private final String ak;

    private final String sk;

    private SceneAdParams(Builder builder) {
        prdid = builder.prdid;
        channel = builder.channel;
        debug = builder.debug;
        ak = builder.ak;
        sk = builder.sk;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getPrdid() {
        return prdid;
    }

    public String getChannel() {
        return channel;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getAk() {
        return ak;
    }

    public String getSk() {
        return sk;
    }

    public static final class Builder {

        private String prdid = "";

        private String channel = "";

        private boolean debug;

        private String ak = "";

        private String sk = "";

        public Builder prdid(String prdid) {
            this.prdid = prdid;
            return this;
        }

        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public SceneAdParams build() {
            return new SceneAdParams(this);
        }
    }
}
