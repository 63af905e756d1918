/*
 * Holds the statistics of one loaded ad as a flat bean whose getters a report reads. Most fields
 * are final with a fixed value, so their getters always return it: empty strings, zeros, -1 for
 * several pool and placement prices, true for sourceRequestUpload, and null for adpoolAdposId and
 * promotionPrdEcpm. Only fields with setters can change. AdWorker's listener sets the fill count
 * and the click, impression and close takes on the loaded ad's bean just before it reports each
 * event through AdStatisticsReporter.
 */
package com.obraren.sceneadsdk.adcore.ad.statistics.bean;

/**
 * What the statistics tell of one loaded ad: its position and source, its price, its request's and
 * steps' times and what the network tells of its content. A price of the pools that it didn't come
 * from is -1; what the ad core doesn't know stays empty or 0.
 */
public class StatisticsAdBean {

    /**
     * The app, description, icon, image and title fields are final and empty, so a report always
     * carries empty strings for them, never null.
     */
    private final String adAppDeveloperName = "";
    private final String adAppName = "";
    private final String adAppPackageName = "";
    /**
     * AdWorker sets this to the loader's statTakeSinceFill() when the ad is clicked, just before
     * the click report. It is 0 until then.
     */
    private long adClickTake;
    /**
     * Set the same way when the ad closes, just before the close report.
     */
    private long adCloseTake;
    private final String adDesc = "";
    /**
     * adEcpm and adEcpmReveal start at 0 and stay at 0 until their setters are called. A 0 read
     * here therefore cannot be told apart from a price that was never set.
     */
    private double adEcpm;
    private double adEcpmReveal;
    private final String adIcon = "";
    private final String adImage = "";
    /**
     * Set to statTakeSinceFill() when the ad shows, before the impression report.
     */
    private long adImpressionTake;
    private final int adMode = 0;
    private final String adModule = "";
    private final String adModuleName = "";
    /**
     * This is the only price that defaults to -1 and also has a setter. It stays -1 until
     * setAdPoolCachePlacementEcpm is called, while the other -1 prices are final and never change.
     */
    private double adPoolCachePlacementEcpm = -1d;
    private final String adPosDbId = "";
    /**
     * adPosId, placementId, sessionId, sourceId and stgType start as empty strings rather than
     * null and have setters. Their setters do not check the argument, so a caller can still store
     * null.
     */
    private String adPosId = "";
    private final String adPosName = "";
    /**
     * adPositionType and adType start at 0, which a reader cannot distinguish from an explicitly
     * set 0.
     */
    private int adPositionType;
    private final String adPositionTypeName = "";
    private final String adReflectionAbnormalClassName = "";
    /**
     * This stays 0 unless setAdRequestTake is called. No method here derives it from the start and
     * finish request times.
     */
    private long adRequestTake;
    private final long adRewardCloseTake = 0;
    private final long adRewardTake = 0;
    private final int adSdkVersionCode = 0;
    private final String adSdkVersionName = "";
    private final int adStyle = 0;
    private final String adStyleName = "";
    private final String adTitle = "";
    private int adType;
    private final String aderIds = "";
    /**
     * Final and null, so getAdpoolAdposId always returns null, unlike the other id fields, which
     * default to empty strings.
     */
    private final String adpoolAdposId = null;
    private final String advertiser = "";
    /**
     * Final at -1, so getCachePlacementEcpm always answers -1. The same holds for
     * currentPlacementEcpm and winAdPoolCachePlacementEcpm.
     */
    private final double cachePlacementEcpm = -1d;
    private final String cachePlacementId = "";
    private final int cachePlacementPriority = 0;
    private final String cacheSourceId = "";
    private final long cacheTake = 0;
    private final int configResultCode = 0;
    private final String configResultMessage = "";
    private final String crowdId = "";
    private final String csjRequestId = "";
    private final double currentPlacementEcpm = -1d;
    private final String currentPlacementId = "";
    private final int currentPlacementPriority = 0;
    private final String currentSourceId = "";
    private final double ecpmLimit = 0;
    /**
     * Stays 0 until AdWorker's fill handling sets it to 1 on the loaded ad, just before the fill
     * report.
     */
    private int fillCount;
    /**
     * finishRequestTime and startRequestTime are plain longs with setters. Both read 0 until set,
     * and nothing here checks that the finish time is not earlier than the start time.
     */
    private long finishRequestTime;
    private final int impressionOrder = 0;
    private final int impressionType = 0;
    private final int loadMode = 0;
    private final int mediation = 0;
    private final String mediationId = "";
    private String placementId = "";
    private final String positionId = "";
    private final int priority = 0;
    /**
     * A boxed Double that is always null. Unboxing getPromotionPrdEcpm() straight into a double
     * throws NullPointerException.
     */
    private final Double promotionPrdEcpm = null;
    private String sessionId = "";
    private final int showLimit = 0;
    private String sourceId = "";
    private long startRequestTime;
    private final String stgId = "";
    private final String stgName = "";
    private String stgType = "";
    private final long stratifyBestWaiting = 0;
    private final int todayImpTimes = 0;
    private final int totalImpTimes = 0;
    private final int unitRequestNum = 0;
    private final int unitRequestType = 0;
    private final int weight = 0;
    private final double winAdPoolCachePlacementEcpm = -1d;
    private final String vAdPosId = "";
    private final String vAdPosName = "";
    /**
     * Final and true, the only boolean field in the bean.
     */
    private final boolean sourceRequestUpload = true;

    public String getAdAppDeveloperName() {
        return adAppDeveloperName;
    }

    public String getAdAppName() {
        return adAppName;
    }

    public String getAdAppPackageName() {
        return adAppPackageName;
    }

    public long getAdClickTake() {
        return adClickTake;
    }

    /**
     * Any long is stored as is; nothing rejects negative or out-of-order times.
     */
    public void setAdClickTake(long adClickTake) {
        this.adClickTake = adClickTake;
    }

    public long getAdCloseTake() {
        return adCloseTake;
    }

    public void setAdCloseTake(long adCloseTake) {
        this.adCloseTake = adCloseTake;
    }

    public String getAdDesc() {
        return adDesc;
    }

    public double getAdEcpm() {
        return adEcpm;
    }

    public void setAdEcpm(double adEcpm) {
        this.adEcpm = adEcpm;
    }

    public double getAdEcpmReveal() {
        return adEcpmReveal;
    }

    public void setAdEcpmReveal(double adEcpmReveal) {
        this.adEcpmReveal = adEcpmReveal;
    }

    public String getAdIcon() {
        return adIcon;
    }

    public String getAdImage() {
        return adImage;
    }

    public long getAdImpressionTake() {
        return adImpressionTake;
    }

    public void setAdImpressionTake(long adImpressionTake) {
        this.adImpressionTake = adImpressionTake;
    }

    public int getAdMode() {
        return adMode;
    }

    public String getAdModule() {
        return adModule;
    }

    public String getAdModuleName() {
        return adModuleName;
    }

    public double getAdPoolCachePlacementEcpm() {
        return adPoolCachePlacementEcpm;
    }

    /**
     * Accepts any value without a range check. A negative price other than -1 is stored exactly as
     * passed.
     */
    public void setAdPoolCachePlacementEcpm(double adPoolCachePlacementEcpm) {
        this.adPoolCachePlacementEcpm = adPoolCachePlacementEcpm;
    }

    public String getAdPosDbId() {
        return adPosDbId;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public String getAdReflectionAbnormalClassName() {
        return adReflectionAbnormalClassName;
    }

    public long getAdRequestTake() {
        return adRequestTake;
    }

    public void setAdRequestTake(long adRequestTake) {
        this.adRequestTake = adRequestTake;
    }

    public long getAdRewardCloseTake() {
        return adRewardCloseTake;
    }

    public long getAdRewardTake() {
        return adRewardTake;
    }

    public int getAdSdkVersionCode() {
        return adSdkVersionCode;
    }

    public String getAdSdkVersionName() {
        return adSdkVersionName;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public String getAdStyleName() {
        return adStyleName;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getAderIds() {
        return aderIds;
    }

    public String getAdpoolAdposId() {
        // Always returns null, never an empty string, so a caller must check for null before using
        // it.
        return adpoolAdposId;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public double getCachePlacementEcpm() {
        return cachePlacementEcpm;
    }

    public String getCachePlacementId() {
        return cachePlacementId;
    }

    public int getCachePlacementPriority() {
        return cachePlacementPriority;
    }

    public String getCacheSourceId() {
        return cacheSourceId;
    }

    public long getCacheTake() {
        return cacheTake;
    }

    public int getConfigResultCode() {
        return configResultCode;
    }

    public String getConfigResultMessage() {
        return configResultMessage;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public String getCsjRequestId() {
        return csjRequestId;
    }

    public double getCurrentPlacementEcpm() {
        return currentPlacementEcpm;
    }

    public String getCurrentPlacementId() {
        return currentPlacementId;
    }

    public int getCurrentPlacementPriority() {
        return currentPlacementPriority;
    }

    public String getCurrentSourceId() {
        return currentSourceId;
    }

    public double getEcpmLimit() {
        return ecpmLimit;
    }

    public int getFillCount() {
        return fillCount;
    }

    /**
     * AdWorker passes 1 here for each fill it reports; the shown code sets no other count.
     */
    public void setFillCount(int fillCount) {
        this.fillCount = fillCount;
    }

    public long getFinishRequestTime() {
        return finishRequestTime;
    }

    public void setFinishRequestTime(long finishRequestTime) {
        this.finishRequestTime = finishRequestTime;
    }

    public int getImpressionOrder() {
        return impressionOrder;
    }

    public int getImpressionType() {
        return impressionType;
    }

    public int getLoadMode() {
        return loadMode;
    }

    public int getMediation() {
        return mediation;
    }

    public String getMediationId() {
        return mediationId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getPriority() {
        return priority;
    }

    public Double getPromotionPrdEcpm() {
        // Always null, so a caller must compare the result with null before unboxing it.
        return promotionPrdEcpm;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public long getStartRequestTime() {
        return startRequestTime;
    }

    public void setStartRequestTime(long startRequestTime) {
        this.startRequestTime = startRequestTime;
    }

    public String getStgId() {
        return stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public String getStgType() {
        return stgType;
    }

    public void setStgType(String stgType) {
        this.stgType = stgType;
    }

    public long getStratifyBestWaiting() {
        return stratifyBestWaiting;
    }

    public int getTodayImpTimes() {
        return todayImpTimes;
    }

    public int getTotalImpTimes() {
        return totalImpTimes;
    }

    public int getUnitRequestNum() {
        return unitRequestNum;
    }

    public int getUnitRequestType() {
        return unitRequestType;
    }

    public int getWeight() {
        return weight;
    }

    /**
     * Always -1, because the field is final.
     */
    public double getWinAdPoolCachePlacementEcpm() {
        return winAdPoolCachePlacementEcpm;
    }

    public String getvAdPosId() {
        return vAdPosId;
    }

    public String getvAdPosName() {
        return vAdPosName;
    }

    /**
     * Always true, because the field is final.
     */
    public boolean isSourceRequestUpload() {
        return sourceRequestUpload;
    }

}
