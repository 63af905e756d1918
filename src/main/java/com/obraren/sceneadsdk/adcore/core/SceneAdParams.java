package com.obraren.sceneadsdk.adcore.core;

import com.obraren.sceneadsdk.base.wx.IWxLoginResultCallback;

/**
 * What the app tells the ad SDK at init: its product id and channel, the debug switch and the keys
 * that sign its requests and its accounts at the ad networks (none unless the app has them).
 */
public final class SceneAdParams {

    private final String prdid;

    private final String channel;

    private final boolean debug;

    private final String ak;

    private final String sk;

    private final String mobvistaAppId;

    private final String sigmobAppId;

    private final String sigmobAppKey;

    private final IWxLoginResultCallback wxLoginCallback;

    private final Class<?> mainActivityClass;

    private final boolean disableAndroidId;

    private SceneAdParams(Builder builder) {
        prdid = builder.prdid;
        channel = builder.channel;
        debug = builder.debug;
        ak = builder.ak;
        sk = builder.sk;
        mobvistaAppId = builder.mobvistaAppId;
        sigmobAppId = builder.sigmobAppId;
        sigmobAppKey = builder.sigmobAppKey;
        wxLoginCallback = builder.wxLoginCallback;
        mainActivityClass = builder.mainActivityClass;
        disableAndroidId = builder.disableAndroidId;
    }

    /** The app's main screen, whose activity ActivityAdRouter hands to the main-screen handling. */
    public Class<?> getMainActivityClass() {
        return mainActivityClass;
    }

    /** Whether the device's Android id may not be read. */
    public boolean isDisableAndroidId() {
        return disableAndroidId;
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

    /** Whether the app's group packages share the ads' statistics: the app gives none. */
    public boolean isSupportGroupPackages() {
        return false;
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

    public String getMobvistaAppId() {
        return mobvistaAppId;
    }

    public String getSigmobAppId() {
        return sigmobAppId;
    }

    public String getSigmobAppKey() {
        return sigmobAppKey;
    }

    /** The app's listener of WeChat logins; none unless the app logs users in with WeChat. */
    public IWxLoginResultCallback getWxLoginCallback() {
        return wxLoginCallback;
    }

    public static final class Builder {

        private String prdid = "";

        private String channel = "";

        private boolean debug;

        private String ak = "";

        private String sk = "";

        private String mobvistaAppId = "";

        private String sigmobAppId = "";

        private String sigmobAppKey = "";

        private IWxLoginResultCallback wxLoginCallback;

        private Class<?> mainActivityClass;

        private boolean disableAndroidId;

        public Builder mainActivityClass(Class<?> mainActivityClass) {
            this.mainActivityClass = mainActivityClass;
            return this;
        }

        public Builder disableAndroidId(boolean disableAndroidId) {
            this.disableAndroidId = disableAndroidId;
            return this;
        }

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

        public Builder ak(String ak) {
            this.ak = ak;
            return this;
        }

        public Builder sk(String sk) {
            this.sk = sk;
            return this;
        }

        public Builder mobvistaAppId(String mobvistaAppId) {
            this.mobvistaAppId = mobvistaAppId;
            return this;
        }

        public Builder sigmobAppId(String sigmobAppId) {
            this.sigmobAppId = sigmobAppId;
            return this;
        }

        public Builder sigmobAppKey(String sigmobAppKey) {
            this.sigmobAppKey = sigmobAppKey;
            return this;
        }

        public Builder wxLoginCallback(IWxLoginResultCallback wxLoginCallback) {
            this.wxLoginCallback = wxLoginCallback;
            return this;
        }

        public SceneAdParams build() {
            return new SceneAdParams(this);
        }
    }
}
