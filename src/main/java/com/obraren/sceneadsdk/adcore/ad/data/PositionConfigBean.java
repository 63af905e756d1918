package com.obraren.sceneadsdk.adcore.ad.data;

import java.util.List;

/**
 * An ad position's config from the backend: its ad sources, in the order they are tried.
 */
public class PositionConfigBean {

    private String positionId;

    private List<PositionConfigItem> adConfig;

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public List<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(List<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
    }

    /**
     * One source of the position: the ad network, the kind of ad (its loader factory's number) and
     * the network's placement id, with the price (eCPM) the backend expects.
     */
    public static class PositionConfigItem {

        private String adPlatform;

        private int adType;

        private String adId;

        private double ecpm;

        private boolean useIcon;

        private int positionType;

        /** 5: the source bids server-to-server before it loads. */
        private int property;

        public String getAdPlatform() {
            return adPlatform;
        }

        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public double getEcpm() {
            return ecpm;
        }

        public void setEcpm(double ecpm) {
            this.ecpm = ecpm;
        }

        /** Whether a splash ends in a small window (CSJ's "click eye"). */
        public boolean isUseIcon() {
            return useIcon;
        }

        public void setUseIcon(boolean useIcon) {
            this.useIcon = useIcon;
        }

        /** The type of the app's position (5: one whose eCPM the app reports). */
        public int getPositionType() {
            return positionType;
        }

        public void setPositionType(int positionType) {
            this.positionType = positionType;
        }

        public int getProperty() {
            return property;
        }

        public void setProperty(int property) {
            this.property = property;
        }
    }
}
