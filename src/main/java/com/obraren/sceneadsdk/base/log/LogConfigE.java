package com.obraren.sceneadsdk.base.log;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * The ad SDK's kinds of log, each with the tag it writes under and what it tells of.
 */
public enum LogConfigE {
    USER_TAG("user_tag", "the user's tags"),
    AD_LOAD(LogUtils.AD_LOG_TAG, "loading and showing ads"),
    HIGH_ECPM("high_ecpm", "the high-eCPM ad pool"),
    AD_SOURCE("ad_source", "the ad networks' sources"),
    NET_REQUEST("net_request", "the SDK's network requests"),
    AD_STATIST_LOG("ad_statist_log", "the ad statistics"),
    AD_STAT_UPLOAD_TAG("ad_stat_upload", "uploading the ad statistics"),
    RECORD_AD_SHOW_COUNT("record_ad_show_count", "the count of shown ads"),
    INNER_SENSORS_DATA("inner_sensors_data", "the SDK's own analytics events"),
    WIND_CONTROL("wind_control", "risk control"),
    PUSH("push", "push messages"),
    BEHAVIOR("behavior", "the user's behaviour events"),
    PLUGIN("plugin", "the ad plugins"),
    AD_LOADER_INTERCEPT("ad_loader_intercept", "loaders held back");

    private final String value;
    private final String desc;

    LogConfigE(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    /** The tag the kind's lines are written under. */
    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
