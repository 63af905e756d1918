/*
 * Maps each content platform to the lowercase key a content config uses for it; getPlatform
 * returns that key, so KS_VIDEO gives "ks_video".
 */
package com.obraren.content.model;

/** The platforms that a content config names. */
public enum ContentConfigPlatform {
    BAIDU("baidu"),
    CSJ_INFO("csj_info"),
    CSJ_VIDEO("csj_video"),
    CSJ_NOVEL("csj_novel"),
    KS_VIDEO("ks_video"),
    KS_SHOP("ks_shop"),
    XIAOMAN("xiaoman");

    private final String platform;

    ContentConfigPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }
}
