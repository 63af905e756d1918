/*
 * Carries the settings the app hands to the tool modules. The product id is fixed when the object
 * is built. Every other value is optional: it is written by a fluent method named after its field,
 * which returns the same object so calls chain, and read back by a getter. A value that is never
 * set keeps Java's default, which is null for objects, 0 for numbers and false for flags. Several
 * getters share a field: getProductId, getPrdId and getPackageId all return the product id, and
 * getChannel and getChannelCode both return the channel. Activity classes accumulate in a list
 * rather than being replaced.
 */
package com.obraren.tool.bucket;

import com.elravo.keeplivedemo.NotificationConfig;

import java.util.ArrayList;
import java.util.List;

import unnamed.EventLogger;

/**
 * What the app tells the tool modules at start.
 */
public final class ToolParams {

    /**
     * The only value fixed at construction; no setter writes it, so it stays the same for the
     * object's life.
     */
    private final String productId;

    /**
     * The id is stored as given, with no check, so a null or empty id reaches the readers of all
     * three product-id getters unchanged.
     */
    public ToolParams(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    // what the app sets at start (the app gives no keys it doesn't have); its providers read them
    private int netMode;
    /**
     * Held as bare classes, not instances; nothing here checks that they are activities, so each
     * reader decides how to use them.
     */
    private Class<?> launchClass;
    private Class<?> splashClass;
    /**
     * Null until notificationConfig is called, and readers get that null back when the app never
     * sets it.
     */
    private NotificationConfig notificationConfig;
    private String channel;
    private String buildChannel;
    private String appKey;
    private String appSecret;
    private String appId;
    /**
     * Stays 0 when unset, and AppInfo.getVersionCode passes that 0 on as is.
     */
    private int versionCode;
    private String versionName;
    private String appName;
    private String umengKey;
    private String wxAppId;
    private String qqAppId;
    private String pushAppKey;
    private String serviceUrl;
    private String privacyUrl;
    private String policyUrl;
    private String feedbackUrl;
    private String userAgreementUrl;
    private String accessKey;
    private String secretKey;
    private String deviceTag;
    private String serverUrl;
    private EventLogger eventLogger;
    private String userKey;
    /**
     * False unless the app sets it; nothing here copies it into DebugUtil, whose switch is set
     * separately.
     */
    private boolean debug;
    private String shareText;
    private boolean login;

    /**
     * Created empty with the object and only ever grown by activityClass, so it is never null; the
     * same class added twice appears twice, in call order.
     */
    private final List<Class<?>> activityClasses = new ArrayList<>();

    public int getNetMode() {
        return netMode;
    }

    public ToolParams netMode(int netMode) {
        this.netMode = netMode;
        // Returning the same object is what lets the setters chain, e.g. new
        // ToolParams(id).netMode(1).debug(true); calling a setter again replaces the earlier
        // value.
        return this;
    }

    public Class<?> getLaunchClass() {
        return launchClass;
    }

    public ToolParams launchClass(Class<?> launchClass) {
        this.launchClass = launchClass;
        return this;
    }

    public Class<?> getSplashClass() {
        return splashClass;
    }

    public ToolParams splashClass(Class<?> splashClass) {
        this.splashClass = splashClass;
        return this;
    }

    public NotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    public ToolParams notificationConfig(NotificationConfig notificationConfig) {
        this.notificationConfig = notificationConfig;
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public ToolParams channel(String channel) {
        this.channel = channel;
        return this;
    }

    public String getBuildChannel() {
        return buildChannel;
    }

    public ToolParams buildChannel(String buildChannel) {
        this.buildChannel = buildChannel;
        return this;
    }

    public String getAppKey() {
        return appKey;
    }

    public ToolParams appKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public ToolParams appSecret(String appSecret) {
        this.appSecret = appSecret;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public ToolParams appId(String appId) {
        this.appId = appId;
        return this;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public ToolParams versionCode(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public String getVersionName() {
        return versionName;
    }

    public ToolParams versionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public String getAppName() {
        return appName;
    }

    public ToolParams appName(String appName) {
        this.appName = appName;
        return this;
    }

    public String getUmengKey() {
        return umengKey;
    }

    public ToolParams umengKey(String umengKey) {
        this.umengKey = umengKey;
        return this;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public ToolParams wxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
        return this;
    }

    public String getQqAppId() {
        return qqAppId;
    }

    public ToolParams qqAppId(String qqAppId) {
        this.qqAppId = qqAppId;
        return this;
    }

    public String getPushAppKey() {
        return pushAppKey;
    }

    public ToolParams pushAppKey(String pushAppKey) {
        this.pushAppKey = pushAppKey;
        return this;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public ToolParams serviceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
        return this;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public ToolParams privacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
        return this;
    }

    public String getPolicyUrl() {
        return policyUrl;
    }

    public ToolParams policyUrl(String policyUrl) {
        this.policyUrl = policyUrl;
        return this;
    }

    public String getFeedbackUrl() {
        return feedbackUrl;
    }

    public ToolParams feedbackUrl(String feedbackUrl) {
        this.feedbackUrl = feedbackUrl;
        return this;
    }

    public String getUserAgreementUrl() {
        return userAgreementUrl;
    }

    public ToolParams userAgreementUrl(String userAgreementUrl) {
        this.userAgreementUrl = userAgreementUrl;
        return this;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public ToolParams accessKey(String accessKey) {
        this.accessKey = accessKey;
        return this;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public ToolParams secretKey(String secretKey) {
        this.secretKey = secretKey;
        return this;
    }

    public String getDeviceTag() {
        return deviceTag;
    }

    public ToolParams deviceTag(String deviceTag) {
        this.deviceTag = deviceTag;
        return this;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public ToolParams serverUrl(String serverUrl) {
        this.serverUrl = serverUrl;
        return this;
    }

    public EventLogger getEventLogger() {
        return eventLogger;
    }

    public ToolParams eventLogger(EventLogger eventLogger) {
        this.eventLogger = eventLogger;
        return this;
    }

    public String getUserKey() {
        return userKey;
    }

    public ToolParams userKey(String userKey) {
        this.userKey = userKey;
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    public ToolParams debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public String getShareText() {
        return shareText;
    }

    public ToolParams shareText(String shareText) {
        this.shareText = shareText;
        return this;
    }

    public boolean isLogin() {
        return login;
    }

    public ToolParams login(boolean login) {
        this.login = login;
        return this;
    }

    /** The tool modules' product id, the one the app gives. */
    public String getPrdId() {
        // Reads the same field as getProductId, so both always return the same value.
        return productId;
    }

    /** The package id that statistics report: the product id. */
    public String getPackageId() {
        // Also the product id, so the package id and the product id can never differ.
        return productId;
    }

    /** The channel that statistics report. */
    public String getChannelCode() {
        // Reads the same field as getChannel, so it is null until channel is called.
        return channel;
    }

    /** The app's own activities, which the tool modules tell apart from others. */
    public List<Class<?>> getActivityClasses() {
        // Returns the live list, not a copy: classes added through activityClass after a reader
        // took the list show up in that reader's reference, and a reader's changes reach this
        // object.
        return activityClasses;
    }

    public ToolParams activityClass(Class<?> activityClass) {
        // Appends without checking for null or duplicates and returns this, so several
        // activityClass calls chain to register several classes.
        activityClasses.add(activityClass);
        return this;
    }
}
