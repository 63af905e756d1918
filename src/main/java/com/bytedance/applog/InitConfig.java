/*
 * Holds the settings an app supplies at startup: identity strings, feature flags, storage names,
 * networking hooks and optional collaborators such as a logger or encryptor. Values live in public
 * fields that getters and setters read and write. Most setters return this so calls can be
 * chained, while a few return void. The constructor fixes defaults, and the fields it does not
 * touch keep the Java defaults of null, false or 0.
 */
package com.bytedance.applog;

import android.accounts.Account;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bytedance.applog.network.NetworkClient;

import java.util.Map;

import unnamed.Session;

public class InitConfig {
    public String appNameSpace;
    public IdStore appInfo;
    public String channel;
    public String userId;
    public String deviceId;
    public String versionName;
    public String deviceBrand;
    public String deviceModel;
    public String extraInfo;
    public String channelName;
    public String appKey;
    public String appName;
    public String sdkFlavor;
    public String appVersion;
    /**
     * Stays 0 until setAppId is called; the setter stores any int without checks.
     */
    public int appId;
    public String urlParams;
    public NetworkClient httpClient;
    public String packageName;
    public Session session;
    /**
     * Null until one of the two setRegion overloads is called.
     */
    public Region region;
    public int dataType;
    public Map<String, Object> customParams;
    public Logger logger;
    public HttpHandler httpHandler;
    public Encryptor encryptor;
    /**
     * The constructor does not set enableSync or enableCrash, so both start false.
     */
    public boolean enableSync;
    public boolean enableCrash;
    public boolean enableEvent;
    /**
     * This flag is separate from autoStart. It defaults to true, while autoStart stays false until
     * setAutoStart is called; isEnableAutoStart and isAutoStart each read their own flag.
     */
    public boolean enableAutoStart;

    /**
     * 0 means setAbiType has not been called.
     */
    public int abiType;
    public boolean isDeviceConfigured;
    public Account account;
    /**
     * Only setChannelFromUser sets this flag; setChannel and the constructor change channel
     * without touching it.
     */
    public boolean hasChannelSet;
    public boolean useCache;
    /**
     * getHttpClientOrDefault falls back to this client whenever httpClient is null. The
     * constructor always creates it, so that method returns null only if a caller clears this
     * public field.
     */
    public NetworkClient defaultHttpClient;
    public boolean autoStart;
    public boolean autoTrack;
    public boolean isEmbedded;
    /**
     * enableRemote starts false and enableLog starts true; each changes only through its void
     * setter.
     */
    public boolean enableRemote;
    public boolean enableLog;
    public boolean enableAb;
    public String dbName;
    public String statsTableName;
    public boolean enableEncrypt;
    /**
     * Stays 0 unless setSendInterval is called, and no range is enforced here.
     */
    public int sendInterval;
    public boolean enableDebug;
    /**
     * debugMode defaults to false while enableDebug defaults to true; different accessors set and
     * read the two flags.
     */
    public boolean debugMode;

    /**
     * Sets the defaults before storing the arguments. Event tracking, logging, enableAb,
     * encryption, enableDebug, auto-track and enableAutoStart start on, and remote and embedded
     * start off. The database is bd_tea_agent.db with table applog_stats, and httpHandler starts
     * null.
     */
    public InitConfig(@NonNull String appNameSpace, @NonNull String channel) {
        this.enableEvent = true;
        this.isEmbedded = false;
        this.abiType = 0;
        this.defaultHttpClient = new DefaultHttpHandler();
        this.enableAutoStart = true;
        this.debugMode = false;
        this.autoTrack = true;
        this.enableRemote = false;
        this.enableLog = true;
        this.enableAb = true;
        this.dbName = "bd_tea_agent.db";
        this.statsTableName = "applog_stats";
        this.enableEncrypt = true;
        this.enableDebug = true;
        this.httpHandler = null;
        this.appNameSpace = appNameSpace;
        this.channel = channel;
        // An empty or null channel is only logged as an error; the object is still built and keeps
        // that value.
        if (TextUtils.isEmpty(channel)) {
            Log.e("InitConfig", "channel is empty, please check!!!");
        }

    }

    public String getContextName() {
        return this.appNameSpace;
    }

    public int getAppId() {
        return this.appId;
    }

    public String getDbName() {
        return this.dbName;
    }

    /**
     * Returns void, unlike most setters here, so it cannot sit in the middle of a chain.
     */
    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public InitConfig setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public boolean isEnableDebug() {
        return this.enableDebug;
    }

    public InitConfig setSession(Session session) {
        this.session = session;
        return this;
    }

    public Region getRegion() {
        return this.region;
    }

    public InitConfig setHeader(Header header) {
        return this;
    }

    public String getUserId() {
        return this.userId;
    }

    public InitConfig setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public void setEncryptor(Encryptor encryptor) {
        this.encryptor = encryptor;
    }

    public InitConfig setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
        return this;
    }

    public boolean isAutoStart() {
        return this.autoStart;
    }

    @NonNull
    public InitConfig setChannelName(String channelName) {
        this.channelName = channelName;
        return this;
    }

    public Logger getLogger() {
        return this.logger;
    }

    public String getAppName() {
        return this.appName;
    }

    public void setEnableAb(boolean enableAb) {
        this.enableAb = enableAb;
    }

    public String getChannel() {
        return this.channel;
    }

    public InitConfig setDataType(int dataType) {
        this.dataType = dataType;
        return this;
    }

    public void setEnableRemote(boolean enableRemote) {
        this.enableRemote = enableRemote;
    }

    public InitConfig setAppId(int appId) {
        this.appId = appId;
        return this;
    }

    public boolean isEnableEvent() {
        return this.enableEvent;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public InitConfig setSendInterval(int sendInterval) {
        this.sendInterval = sendInterval;
        return this;
    }

    public InitConfig setEnableEvent(boolean enableEvent) {
        this.enableEvent = enableEvent;
        return this;
    }

    /**
     * Stores the caller's map reference, so later changes the caller makes to that map show
     * through getCustomParams.
     */
    public InitConfig setCustomParams(Map<String, Object> customParams) {
        this.customParams = customParams;
        return this;
    }

    public void setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
    }

    public InitConfig setEnableSync(boolean enableSync) {
        this.enableSync = enableSync;
        return this;
    }

    public boolean isDeviceConfigured() {
        return this.isDeviceConfigured;
    }

    public boolean isAutoTrack() {
        return this.autoTrack;
    }

    public boolean hasChannelSet() {
        return this.hasChannelSet;
    }

    public boolean isEnableRemote() {
        return this.enableRemote;
    }

    /**
     * A null or empty name is ignored and the current value is kept, which is applog_stats by
     * default.
     */
    public InitConfig setStatsTableName(String statsTableName) {
        if (!TextUtils.isEmpty(statsTableName)) {
            this.statsTableName = statsTableName;
        }

        return this;
    }

    /**
     * Region.of decides how the int maps to a Region, and its result is stored unchecked.
     */
    public InitConfig setRegion(int regionType) {
        this.region = Region.of(regionType);
        return this;
    }

    public boolean isEnableAb() {
        return this.enableAb;
    }

    public Map<String, Object> getCustomParams() {
        return this.customParams;
    }

    public String getAppKey() {
        return this.appKey;
    }

    @NonNull
    public InitConfig setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public String getDeviceIdString() {
        return this.deviceId;
    }

    public void setDeviceConfigured(boolean deviceConfigured) {
        this.isDeviceConfigured = deviceConfigured;
    }

    public String getChannelName() {
        return this.channelName;
    }

    public boolean isUseCache() {
        return this.useCache;
    }

    public InitConfig setHttpHandler(HttpHandler handler) {
        this.httpHandler = handler;
        return this;
    }

    public Header getDeviceId() {
        return null;
    }

    public IdStore getAppInfo() {
        return this.appInfo;
    }

    /**
     * Unlike setChannel, this also sets hasChannelSet, so later readers can tell a channel chosen
     * here from the one given to the constructor.
     */
    public void setChannelFromUser(String channel) {
        this.hasChannelSet = true;
        this.channel = channel;
    }

    public InitConfig setAutoStart(boolean auto) {
        this.autoStart = auto;
        return this;
    }

    @NonNull
    public InitConfig setAbiType(boolean isArmv7) {
        // true stores 1 and false stores 2, so after this call abiType is never 0.
        this.abiType = isArmv7 ? 1 : 2;
        return this;
    }

    public String getDeviceModel() {
        return this.deviceModel;
    }

    public int getDataType() {
        return this.dataType;
    }

    public String getExtraInfo() {
        return this.extraInfo;
    }

    public String getUrlParams() {
        return this.urlParams;
    }

    public boolean isDebugMode() {
        return this.debugMode;
    }

    public InitConfig setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    @NonNull
    public InitConfig setAppInfo(IdStore appInfo) {
        this.appInfo = appInfo;
        return this;
    }

    public InitConfig setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public HttpHandler getHttpHandler() {
        return this.httpHandler;
    }

    public void setAutoTrack(boolean autoTrack) {
        this.autoTrack = autoTrack;
    }

    public Account getAccount() {
        return this.account;
    }

    /**
     * Uses the same guard as setStatsTableName: empty input keeps the current name, initially
     * bd_tea_agent.db.
     */
    public InitConfig setDbName(String dbName) {
        if (!TextUtils.isEmpty(dbName)) {
            this.dbName = dbName;
        }

        return this;
    }

    public Encryptor getEncryptor() {
        return this.encryptor;
    }

    public int getAbiType() {
        return this.abiType;
    }

    public boolean isEnableEncrypt() {
        return this.enableEncrypt;
    }

    public int getSendInterval() {
        return this.sendInterval;
    }

    public InitConfig setHttpClient(NetworkClient httpClient) {
        this.httpClient = httpClient;
        return this;
    }

    /**
     * This overload stores the Region directly, bypassing Region.of, and accepts null.
     */
    public InitConfig setRegion(Region region) {
        this.region = region;
        return this;
    }

    public String getDeviceBrand() {
        return this.deviceBrand;
    }

    public String getStatsTableName() {
        return this.statsTableName;
    }

    public Session getSession() {
        return this.session;
    }

    public boolean isEmbedded() {
        return this.isEmbedded;
    }

    public boolean isEnableCrash() {
        return this.enableCrash;
    }

    @NonNull
    public InitConfig setPackageName(String appPackage) {
        this.packageName = appPackage;
        return this;
    }

    public boolean isEnableSync() {
        return this.enableSync;
    }

    public void setEnableCrash(boolean enable) {
        this.enableCrash = enable;
    }

    public InitConfig setEmbedded(boolean embedded) {
        this.isEmbedded = embedded;
        return this;
    }

    public String getVersionName() {
        return this.versionName;
    }

    public boolean isEnableAutoStart() {
        return this.enableAutoStart;
    }

    public InitConfig setDeviceModel(String model) {
        this.deviceModel = model;
        return this;
    }

    public String getSdkFlavor() {
        return this.sdkFlavor;
    }

    public InitConfig setLogger(Logger logger) {
        this.logger = logger;
        return this;
    }

    public boolean isEnableLog() {
        return this.enableLog;
    }

    public void setEnableAutoStart(boolean enable) {
        this.enableAutoStart = enable;
    }

    @NonNull
    public InitConfig setUrlParams(String urlParams) {
        this.urlParams = urlParams;
        return this;
    }

    @NonNull
    public InitConfig setUseCache(boolean useCache) {
        this.useCache = useCache;
        return this;
    }

    public void setEnableDebug(boolean enableDebug) {
        this.enableDebug = enableDebug;
    }

    public InitConfig setAccount(Account account) {
        this.account = account;
        return this;
    }

    public void setEnableEncrypt(boolean enableEncrypt) {
        this.enableEncrypt = enableEncrypt;
    }

    /**
     * Replaces channel but leaves hasChannelSet unchanged.
     */
    public void setChannel(@NonNull String channel) {
        this.channel = channel;
    }

    public InitConfig setSdkFlavor(String flavor) {
        this.sdkFlavor = flavor;
        return this;
    }

    /**
     * Prefers a client from setHttpClient; with none set, it returns the DefaultHttpHandler
     * created in the constructor.
     */
    public NetworkClient getHttpClientOrDefault() {
        return this.httpClient == null ? this.defaultHttpClient : this.httpClient;
    }

    /**
     * setHttpHandler stores this hook and getHttpHandler returns it; it stays null unless set.
     */
    public interface HttpHandler {
        boolean handle(String[] args);
    }
}
